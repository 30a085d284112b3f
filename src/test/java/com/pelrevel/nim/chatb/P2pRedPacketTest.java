/*
 * Drives the app through one-to-one red packets and checks the screens against the wallet balances
 * kept in the backend state. Each test logs in, opens the chat with the friend, and then either
 * sends a packet through the form and the pay-password prompt or has the friend send one that this
 * user opens. Balances are read straight from the backend's user records, so each step's money
 * effect is checked apart from the UI. Actions on the friend's side go to the server through
 * app.request under her phone number, so no second app is needed.
 */
package com.pelrevel.nim.chatb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.dialog.PayPwdErrorDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.red.RedPacketDetailFragment;
import com.pelrevel.nim.module.chat.ui.red.RedPacketRecodeInFragment;
import com.pelrevel.nim.module.chat.ui.red.RedPacketRecodeOutFragment;
import com.pelrevel.nim.module.chat.ui.red.SendP2pRedPacketFragment;
import com.pelrevel.nim.module.mine.ui.wallet.SetPayPwdFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;

/** Red packets between two friends: sending one with the pay password, opening one, its notice, the record pages. */
@RunWith(RobolectricTestRunner.class)
public class P2pRedPacketTest {
    /**
     * A new driver is made before each test and stopped after it, so no page, dialog or backend
     * balance carries over from one test into the next.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        // JUnit runs this after a failed test too, so a failing test still releases the driver.
        app.stop();
    }

    @Test
    public void aPacketSentWithThePayPasswordLeavesTheWalletAndTheFriendOpensIt() throws Exception {
        // The user starts with 100.00, and the packet below takes 8.88 of it.
        BackendState.User me = ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);
        ChatbUi.tapAction(app, "红包");
        assertTrue(app.topFragment() instanceof SendP2pRedPacketFragment);
        app.type(R.id.et_peak_amount, "8.88");
        app.click(R.id.btn_putin);
        // The pay dialog shows the amount with its coin unit before any password is typed.
        assertTrue(app.dialogTexts().contains("8.88金币"));
        app.typePayPwd(ChatbUi.PAY_PWD);

        // 100.00 − 8.88 = 91.12. BigDecimal.equals also compares scale, so the balance must be
        // held with two decimals for this to pass.
        assertEquals(new BigDecimal("91.12"), me.balance);
        assertTrue(app.texts().toString(), app.texts().contains("恭喜发财，大吉大利"));
        assertTrue(app.texts().toString(), app.texts().contains("领取红包"));

        // 小红 opens it in her app; 小明 taps his packet and sees who took it
        BackendState.User friend = app.backend.state.userByPhone(ChatbUi.FRIEND);
        // One packet has been sent in this test, and the first key of the packet store is taken as
        // its id.
        String rpId = app.backend.state.chat.redPackets.packets.keySet().iterator().next();
        // Opens the packet at the server as the friend, the way her own app would.
        app.request(ChatbUi.FRIEND, "dialog/openRedPacket", "rpId", rpId);
        assertEquals(new BigDecimal("8.88"), friend.balance);
        ChatbUi.tapMessage(app, "恭喜发财，大吉大利");
        assertTrue(app.topFragment() instanceof RedPacketDetailFragment);
        assertTrue(app.texts().toString(), app.texts().contains("小红"));
        assertTrue(app.texts().toString(), app.texts().contains("8.88金币"));
    }

    @Test
    public void openingTheFriendsPacketPutsItsMoneyInTheWalletOnce() throws Exception {
        BackendState.User me = ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);
        ChatbUi.friendSendsRedPacket(app, ChatbUi.MY_IM, SessionTypeEnum.P2P, "6.66", 1);
        // Gives the incoming message time to reach the chat and be drawn before it is tapped.
        app.run(800);
        ChatbUi.tapMessage(app, "小红的红包");
        // Kept so that a later tap can check that no new open dialog was shown.
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(app.dialogTexts().contains("给你发了一个红包"));
        open.findViewById(R.id.iv_open).performClick();
        // Waits first for the detail page and then for its amount, which can show up after the
        // page itself.
        app.runUntil(3000, () -> app.topFragment() instanceof RedPacketDetailFragment);
        app.runUntil(3000, () -> app.texts().contains("6.66"));

        // 100.00 + 6.66 = 106.66.
        assertEquals(new BigDecimal("106.66"), me.balance);
        assertTrue(app.texts().toString(), app.texts().contains("6.66"));
        assertTrue(app.texts().toString(), app.texts().contains("已存入钱包"));
        // Back in the chat, the bubble reads as taken, and a notice line says whose packet was
        // taken.
        app.click(R.id.iv_back);
        assertTrue(app.texts().toString(), app.texts().contains("已领取"));
        assertTrue(app.texts().toString(), app.texts().contains("你领取了小红的红包"));
        // an opened packet shows its detail again, without another open dialog
        ChatbUi.tapMessage(app, "小红的红包");
        assertTrue(app.topFragment() instanceof RedPacketDetailFragment);
        // getLatestDialog still returns the first dialog, so tapping an opened packet did not show
        // the open dialog again.
        assertTrue(ShadowDialog.getLatestDialog() == open);
        // The second tap paid nothing more.
        assertEquals(new BigDecimal("106.66"), me.balance);
    }

    @Test
    public void theFormRefusesNoAmountAndAWrongPayPasswordSendsNothing() throws Exception {
        BackendState.User me = ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);
        ChatbUi.tapAction(app, "红包");
        // With no amount typed, the form refuses with a toast and asks for no password.
        app.click(R.id.btn_putin);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_peak_amount, "0");
        // Waits before the button is pressed again, so the repeated tap is not ignored.
        app.run(2000);
        app.click(R.id.btn_putin);
        // Zero is refused the same way as an empty field.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        app.type(R.id.et_peak_amount, "5");
        app.run(2000);
        app.click(R.id.btn_putin);
        // A wrong password is refused, and an error dialog shows the number of tries left.
        app.typePayPwd("111111");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(app.dialogTexts().contains("支付密码错误"));
        assertTrue(app.dialogTexts().contains("你还可以输入4次"));
        // 重试 asks for the password again
        error.findViewById(R.id.tv_sure).performClick();
        app.run(300);
        assertTrue(app.dialogTexts().contains("请输入支付密码"));
        // Nothing was charged and no packet was stored, and the form stays open.
        assertEquals(new BigDecimal("100.00"), me.balance);
        assertTrue(app.topFragment() instanceof SendP2pRedPacketFragment);
        assertTrue(app.backend.state.chat.redPackets.packets.isEmpty());
    }

    @Test
    public void withoutAPayPasswordTheFormOpensItsSetup() throws Exception {
        // Only the balance is set before logging in, without ChatbUi.logInWithWallet. Here the
        // form is expected to open the pay-password setup page instead of a password prompt.
        app.backend.state.userByPhone(ChatbUi.ME).balance = new BigDecimal("100.00");
        app.logIn(ChatbUi.ME, "123456");
        ChatbUi.openChatWithFriend(app);
        ChatbUi.tapAction(app, "红包");
        app.type(R.id.et_peak_amount, "5");
        app.click(R.id.btn_putin);
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof SetPayPwdFragment));
    }

    @Test
    public void theRecordPagesListThePacketsReceivedAndSent() throws Exception {
        ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);
        ChatbUi.tapAction(app, "红包");
        app.type(R.id.et_peak_amount, "2");
        app.click(R.id.btn_putin);
        app.typePayPwd(ChatbUi.PAY_PWD);
        ChatbUi.friendSendsRedPacket(app, ChatbUi.MY_IM, SessionTypeEnum.P2P, "6.66", 1);
        app.run(800);
        ChatbUi.tapMessage(app, "小红的红包");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        app.runUntil(3000, () -> app.topFragment() instanceof RedPacketDetailFragment);

        // The detail page's record link opens the list of received packets first.
        app.click(R.id.tv_record);
        assertTrue(app.runUntil(3000, () -> app.texts().contains("6.66金币")));
        assertTrue(app.topFragment() instanceof RedPacketRecodeInFragment);
        assertTrue(app.texts().toString(), app.texts().contains("小红"));
        // The more button offers a choice in a dialog, and 发出的红包 switches to the list of sent
        // packets.
        app.click(R.id.iv_more);
        app.tapInDialog("发出的红包");
        app.run(500);
        // The one packet sent in this test, for 2, is listed with two decimals as 2.00.
        assertTrue(app.runUntil(3000, () -> app.texts().contains("发出红包总数 1 个")));
        assertTrue(app.topFragment() instanceof RedPacketRecodeOutFragment);
        assertTrue(app.texts().toString(), app.texts().contains("2.00"));
    }

    @Test
    public void tappingTheOpenedNoticeShowsThePacketsDetail() throws Exception {
        ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openChatWithFriend(app);
        ChatbUi.friendSendsRedPacket(app, ChatbUi.MY_IM, SessionTypeEnum.P2P, "6.66", 1);
        app.run(800);
        ChatbUi.tapMessage(app, "小红的红包");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        app.runUntil(3000, () -> app.topFragment() instanceof RedPacketDetailFragment);
        // Leaves the detail page so that the notice line in the chat can be tapped.
        app.click(R.id.iv_back);

        // The notice line is tappable too, and it leads to the same packet's detail.
        ChatbUi.tapMessage(app, "你领取了小红的红包");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof RedPacketDetailFragment));
        assertTrue(app.runUntil(3000, () -> app.texts().contains("6.66")));
    }
}

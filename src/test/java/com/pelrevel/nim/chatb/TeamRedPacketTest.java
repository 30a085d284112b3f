/*
 * Sends team red packets through the group form and the pay password, and checks the balances in
 * the backend state as members take shares. Shares are taken at the server for other members
 * through app.request, or in this app's open dialog. One test sends a lucky packet whose shares
 * vary, then meets a packet that another member has already emptied. The other switches the form
 * to equal shares and checks each member's gain.
 */
package com.pelrevel.nim.chatb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.red.RedPacketDetailFragment;
import com.pelrevel.nim.module.chat.ui.red.SendGroupRedPacketFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;

/**
 * Red packets in a team: sent in shares with the pay password, opened by the members. (A tall screen: the team
 * chat's page lays out its message list below its other strips.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class TeamRedPacketTest {
    /**
     * A new driver is made for each test and stopped after it.
     */
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aLuckyTeamPacketIsSharedByTheMembersUntilNoneIsLeft() throws Exception {
        BackendState.User me = ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openTeamChat(app);
        ChatbUi.tapAction(app, "红包");
        assertTrue(app.topFragment() instanceof SendGroupRedPacketFragment);
        // The form shows the team's member count, three people here.
        assertTrue(app.texts().contains("本群共3人"));
        app.type(R.id.et_all_amount, "9.00");
        app.click(R.id.btn_putin);
        // An amount with no count is refused with a toast before any password is asked for.
        assertEquals("请输入红包个数", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_num, "2");
        // Waits before the button is pressed again, so the second tap is not ignored.
        app.run(600);
        app.click(R.id.btn_putin);
        app.typePayPwd(ChatbUi.PAY_PWD);
        // 100.00 − 9.00 = 91.00.
        assertEquals(new BigDecimal("91.00"), me.balance);
        assertTrue(app.texts().toString(), app.texts().contains("恭喜发财，大吉大利"));

        // 小红 takes a share in her app, 小明 the other one in the chat
        BackendState.User friend = app.backend.state.userByPhone(ChatbUi.FRIEND);
        String rpId = app.backend.state.chat.redPackets.packets.keySet().iterator().next();
        // The friend takes one of the two shares at the server, and this user takes the other
        // through the dialog below.
        app.request(ChatbUi.FRIEND, "dialog/openRedPacket", "rpId", rpId);
        ChatbUi.tapMessage(app, "恭喜发财，大吉大利");
        Dialog open = ShadowDialog.getLatestDialog();
        assertTrue(app.dialogTexts().contains("发来了一个红包"));
        open.findViewById(R.id.iv_open).performClick();
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof RedPacketDetailFragment));
        app.runUntil(3000, () -> app.texts().contains("小红"));
        // Both shares land in these two wallets, so the check expects their sum to equal the
        // sender's opening 100.00.
        assertEquals(new BigDecimal("100.00"), me.balance.add(friend.balance));
        assertTrue(app.texts().toString(), app.texts().contains("小红"));

        // a packet 小刚 took first: nothing is left for 小明
        app.click(R.id.iv_back);
        // The team id is read back from the stored packet so that the friend's packet goes to the
        // same team.
        String tid = app.backend.state.chat.redPackets.packets.get(rpId).targetId;
        // The friend sends 3.00 in a single share, and the member with phone 13700000000 takes it
        // at the server.
        String second = ChatbUi.friendSendsRedPacket(app, tid, SessionTypeEnum.Team, "3.00", 1);
        app.request("13700000000", "dialog/openRedPacket", "rpId", second);
        app.run(800);
        BigDecimal before = me.balance;
        ChatbUi.tapMessage(app, "小红的红包");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        // Gives the open request time to come back before the toast is read.
        app.run(1500);
        // The packet is already empty, so the toast says the user was too slow, and the balance
        // does not change.
        assertEquals("手慢了，红包派完了", ShadowToast.getTextOfLatestToast());
        assertEquals(before, me.balance);
    }

    @Test
    public void aNormalTeamPacketGivesEveryoneTheSameShare() throws Exception {
        BackendState.User me = ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openTeamChat(app);
        ChatbUi.tapAction(app, "红包");
        // tv_type switches the form to equal shares, and the link then offers to switch back to a
        // lucky packet.
        app.click(R.id.tv_type);
        app.run(500);
        assertTrue(app.texts().toString(), app.texts().contains("改为拼手气红包"));
        app.type(R.id.et_single_amount, "2.50");
        app.type(R.id.et_num, "3");
        // 2.50 × 3 = 7.50 is shown as the total before sending.
        assertTrue(app.texts().toString(), app.texts().contains("7.50"));
        app.click(R.id.btn_putin);
        app.typePayPwd(ChatbUi.PAY_PWD);
        // 100.00 − 7.50 = 92.50.
        assertEquals(new BigDecimal("92.50"), me.balance);

        String rpId = app.backend.state.chat.redPackets.packets.keySet().iterator().next();
        for (String phone : new String[]{ChatbUi.FRIEND, "13700000000"}) {
            BackendState.User member = app.backend.state.userByPhone(phone);
            // Each member's gain is measured from their balance just before their own open, so
            // starting balances don't matter.
            BigDecimal before = member.balance;
            app.request(phone, "dialog/openRedPacket", "rpId", rpId);
            assertEquals(new BigDecimal("2.50"), member.balance.subtract(before));
        }
    }
}

/*
 * Plays the team red-packet games end to end against the backend state. Forms are filled and sent,
 * and packets are opened either in this app or at the server for other members through
 * app.request. Results are checked on the detail pages, in the chat, in the team's summary and in
 * the game records under 我的. Balances come straight from the backend's user records. Where a
 * result depends on how the server cuts a packet, a separate DialogState makes the same cut first,
 * and the expected mine digit and share are taken from it.
 */
package com.pelrevel.nim.chatb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.business.session.fragment.TeamMessageFragment;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.packgame.TeamBullfightRedPackDetailFragment;
import com.pelrevel.nim.module.chat.ui.packgame.TeamBullfightSendRedPackFragment;
import com.pelrevel.nim.module.chat.ui.packgame.TeamRedPackGameMineClearanceDetailFragment;
import com.pelrevel.nim.module.chat.ui.packgame.TeamRedPackSummaryFragment;
import com.pelrevel.nim.module.main.ui.WebViewActvity;
import com.pelrevel.nim.module.mine.ui.MineFragment;
import com.pelrevel.nim.module.mine.ui.gamerecord.GameRecordFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;
import standin.backend.DialogState;
import standin.im.ImCloud;

/**
 * The team red-packet games of the "+" panel: mine clearance (扫雷), gun control (禁抢), bullfight (牛牛) and
 * solitaire (接龙), from the form to the packet in the chat and its result page, and in 我的's game records. (A tall
 * screen: the team chat's page lays out its message list below its other strips.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class TeamGameTest {
    /**
     * A new driver is made for each test and stopped after it, so teams, packets and balances
     * never carry over between tests.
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
    public void aMineClearancePacketGoesFromItsFormToItsResultAndTheRecords() throws Exception {
        BackendState.User me = ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openTeamChat(app);
        ChatbUi.tapAction(app, "扫雷");
        // Waits until the count options are loaded into their list, since the form cannot be sent
        // without picking one.
        assertTrue(app.runUntil(3000, () -> app.view(R.id.rv_chanlei_pack_count) != null
                && ((RecyclerView) app.view(R.id.rv_chanlei_pack_count)).getChildCount() > 0));
        // The checks come in order: count, total, mine digit, then the allowed range. Each send
        // here leaves one thing missing so that the next message shows.
        sendForm();
        assertEquals("请选择红包个数", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) app.view(R.id.rv_chanlei_pack_count)).getChildAt(0).performClick();
        sendForm();
        assertEquals("请输入总金额", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_red_num, "5");
        sendForm();
        assertEquals("请输入雷号", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_ray_num, "3");
        sendForm();
        // A total of 5 is outside the range set for this count, while 20 below is accepted.
        assertEquals("红包总金额请在设定的红包范围内", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_red_num, "20");
        sendForm();
        // A packet that has been sent brings the user back to the team chat.
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof TeamMessageFragment));
        // 100.00 − 20 = 80.00, with no pay password typed in this game's flow.
        assertEquals(new BigDecimal("80.00"), me.balance);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("金额:20.00", "雷点:3", "扫雷红包")));

        ChatbUi.tapMessage(app, "扫雷红包");
        Dialog open = ShadowDialog.getLatestDialog();
        // The open dialog shows the mine digit before the packet is opened.
        assertTrue(app.dialogTexts().contains("雷点:3"));
        open.findViewById(R.id.iv_open).performClick();
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof TeamRedPackGameMineClearanceDetailFragment));
        // The sender's own open is the first of the five shares taken.
        app.runUntil(3000, () -> app.texts().contains("5个红包共20.00金币，已领取1/5"));
        assertTrue(app.texts().toString(), app.texts().contains("5个红包共20.00金币，已领取1/5"));

        app.click(R.id.iv_back);
        // 红包记录 in the action panel opens the team's summary, which totals the amount sent.
        ChatbUi.tapAction(app, "红包记录");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof TeamRedPackSummaryFragment
                && app.texts().contains("20.00")));
        assertTrue(app.texts().toString(), app.texts().contains("总发包金额"));
    }

    @Test
    public void aMineClearancePacketWhoseMessageIsRefusedAsksToHaveItWithdrawn() throws Exception {
        ChatbUi.logInWithWallet(app, "100.00");
        // The team id is kept so that this user can be muted in it below.
        String tid = ChatbUi.openTeamChat(app);
        ChatbUi.tapAction(app, "扫雷");
        assertTrue(app.runUntil(3000, () -> app.view(R.id.rv_chanlei_pack_count) != null
                && ((RecyclerView) app.view(R.id.rv_chanlei_pack_count)).getChildCount() > 0));
        ((RecyclerView) app.view(R.id.rv_chanlei_pack_count)).getChildAt(0).performClick();
        app.type(R.id.et_red_num, "20");
        app.type(R.id.et_ray_num, "3");
        // The user is muted after the form is filled, so the chat message carrying the packet is
        // refused when it is sent.
        ImCloud.get().muteTeamMember(tid, ChatbUi.MY_IM, true);
        sendForm();
        // The toast asks the user to contact support to have the packet withdrawn.
        assertTrue(app.runUntil(3000, () -> "发送红包失败，请联系客服撤回此红包".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Taps the form's send button (after the tap guard's half second since the last tap). */
    private void sendForm() throws Exception {
        app.run(500);
        app.click(R.id.btn_sen_pack);
    }

    @Test
    public void outsideTheOpeningHoursTheGamesRefuse() throws Exception {
        ChatbUi.logInWithWallet(app, "100.00");
        // An opening window from 00:00 to 00:00 is used, and each game below is expected to refuse
        // with its hours.
        ChatbUi.openTeamChat(app, "00:00", "00:00");
        for (String game : new String[]{"扫雷", "禁抢", "牛牛"}) {
            // Clears the last toast so that a toast from the previous game cannot pass the check
            // for this one.
            ShadowToast.reset();
            ChatbUi.tapAction(app, game);
            // The game's name is the assertion message, so a failure shows which game it was.
            assertEquals(game, "游戏开放时间为00:00-00:00", ShadowToast.getTextOfLatestToast());
            // A refused game stays on the team chat and opens no form.
            assertTrue(game, app.topFragment() instanceof TeamMessageFragment);
        }
    }

    @Test
    public void aGunControlShareOnTheMineCostsItsOpenerThePacketsTotal() throws Exception {
        BackendState.User me = ChatbUi.logInWithWallet(app, "100.00");
        ChatbUi.openTeamChat(app);
        // the server cuts the first packet the same way every time: its first share's last digit is the mine
        BackendState.User probe = new BackendState.User();
        probe.balance = new BigDecimal("30.00");
        // A probe user with 30.00 has 30.00 cut into 6 shares. The first share is what the first
        // opener of the real packet will get.
        BigDecimal firstShare = new DialogState().addRedPacket(probe, "JQ", new BigDecimal("30.00"), 6, "").shares.get(0);
        // DialogState.point turns that share into the single digit that the form's mine field
        // takes.
        String mine = String.valueOf(DialogState.point(firstShare));

        ChatbUi.tapAction(app, "禁抢");
        assertTrue(app.runUntil(3000, () -> app.view(R.id.rv_chanlei_pack_count) != null
                && ((RecyclerView) app.view(R.id.rv_chanlei_pack_count)).getChildCount() > 1));
        ((RecyclerView) app.view(R.id.rv_chanlei_pack_count)).getChildAt(1).performClick();
        app.type(R.id.et_red_num, "30");
        app.type(R.id.et_ray_num, mine);
        // This is the form's first tap in this test, so there is no wait before it.
        app.click(R.id.btn_sen_pack);
        assertTrue(app.runUntil(3000, () -> app.texts().contains("禁抢红包")));
        // 100.00 − 30.00 = 70.00.
        assertEquals(new BigDecimal("70.00"), me.balance);

        BackendState.User friend = app.backend.state.userByPhone(ChatbUi.FRIEND);
        // The friend gets a known 50.00 so that her payment can be checked exactly.
        friend.balance = new BigDecimal("50.00");
        String rpId = app.backend.state.chat.redPackets.packets.keySet().iterator().next();
        // The friend opens first, so she gets the probed first share, whose digit is the mine.
        app.request(ChatbUi.FRIEND, "dialog/openRedPacket", "rpId", rpId);
        // 50.00 + first share − 30.00: the friend keeps her share but pays the packet's whole
        // total.
        assertEquals(new BigDecimal("50.00").add(firstShare).subtract(new BigDecimal("30.00")), friend.balance);
        // The sender gets that 30.00: 70.00 + 30.00 = 100.00.
        assertEquals(new BigDecimal("100.00"), me.balance);

        ChatbUi.tapMessage(app, "禁抢红包");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof TeamRedPackGameMineClearanceDetailFragment));
        // 2/6 counts the friend's share and this user's.
        app.runUntil(3000, () -> app.texts().contains("6个红包共30.00金币，已领取2/6"));
        // The result page names the mine digit and the friend, and shows her share's exact amount
        // as toPlainString prints it.
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("雷号：", mine, "小红",
                firstShare.toPlainString(), "6个红包共30.00金币，已领取2/6")));
    }

    @Test
    public void aBullfightRoundIsSettledWhenItsLastShareIsTaken() throws Exception {
        BackendState.User me = ChatbUi.logInWithWallet(app, "100.00");
        String tid = ChatbUi.openTeamChat(app);
        List<String> players = Arrays.asList("13600000000", "13500000000", "13400000000");
        List<String> accounts = new ArrayList<>();
        for (String phone : players) {
            // charAt(3) of 13600000000 is '6', so the players are named 玩家6, 玩家5 and 玩家4. Only
            // their IM account ids are kept, as the team's members.
            accounts.add(ChatbUi.user(app, phone, "玩家" + phone.charAt(3)).thirdAccId);
        }
        // Creates the team under the chat's id with this user as owner and the three players as
        // members.
        ImCloud.get().createTeam(tid, ChatbUi.MY_IM, "红包群", accounts);

        ChatbUi.tapAction(app, "牛牛");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof TeamBullfightSendRedPackFragment));
        app.type(R.id.et_red_num, "50");
        // This game's form takes only the amount and uses btn_putin rather than btn_sen_pack.
        app.click(R.id.btn_putin);
        assertTrue(app.runUntil(3000, () -> app.texts().contains("牛牛红包")));
        // 100.00 − 50.00 = 50.00.
        assertEquals(new BigDecimal("50.00"), me.balance);

        String rpId = app.backend.state.chat.redPackets.packets.keySet().iterator().next();
        // The friend and then the three players take four shares at the server, and this user's
        // open below takes the fifth and last.
        app.request(ChatbUi.FRIEND, "dialog/openRedPacket", "rpId", rpId);
        for (String phone : players) {
            app.request(phone, "dialog/openRedPacket", "rpId", rpId);
        }
        ChatbUi.tapMessage(app, "牛牛红包");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof TeamBullfightRedPackDetailFragment));
        app.runUntil(3000, () -> app.texts().contains("5个红包共50.00金币，已领取5/5"));
        // Once all 5 shares are taken, the page marks the round as closed.
        assertTrue(app.texts().toString(), app.texts().contains("本包游戏已截止"));
        assertTrue(app.texts().toString(), app.texts().contains("5个红包共50.00金币，已领取5/5"));

        // the server's settlement shows in the chat
        app.click(R.id.iv_back);
        // Waits for the settlement message in the chat, which names the banker (庄) and the other
        // players (闲).
        assertTrue(app.runUntil(3000, () -> app.texts().contains("结算")));
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("游戏助手", "庄:", "闲:")));
    }

    @Test
    public void aTeamGamePacketIsListedInTheMineTabsGroupGameRecords() throws Exception {
        ChatbUi.logInWithWallet(app, "100.00");
        String tid = ChatbUi.openTeamChat(app);
        ChatbUi.tapAction(app, "牛牛");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof TeamBullfightSendRedPackFragment));
        app.type(R.id.et_red_num, "50");
        app.click(R.id.btn_putin);
        assertTrue(app.runUntil(3000, () -> app.texts().contains("牛牛红包")));
        String rpId = app.backend.state.chat.redPackets.packets.keySet().iterator().next();
        app.request(ChatbUi.FRIEND, "dialog/openRedPacket", "rpId", rpId);

        // Backs out one page at a time until the tab bar's 我的 shows, however many pages are open.
        while (!app.texts().contains("我的")) {
            app.current().onBackPressed();
            app.run(300);
        }
        app.tapText("我的");
        // Scrolls the 我的 page until 游戏汇总 is on screen, so that the tap can reach it.
        app.scrollTo(app.findPage(MineFragment.class).getView(), "游戏汇总");
        app.tapText("游戏汇总");
        app.waitForPage(GameRecordFragment.class);
        // Filters the records to team games of the bullfight kind, then runs the query.
        app.tapText("群游戏");
        app.run(500);
        app.tapText("牛牛");
        app.tapText("查询");
        // The record row names the team by its id.
        assertTrue(app.texts().toString(), app.runUntil(3000, () -> app.texts().contains("群ID：" + tid)));
        // Opens the row of the 50.00 packet, which the list shows as 50金币.
        app.tapText("50金币");
        // the packet's receivers: 小红 (10002) took a share
        assertTrue(app.texts().toString(), app.runUntil(3000, () -> app.texts().contains("10002")));
    }

    @Test
    public void aSolitaireChainStartedByAnotherPlayerIsOpenedHereAndItsRulesRead() throws Exception {
        ChatbUi.logInWithWallet(app, "100.00");
        String tid = ChatbUi.openTeamChat(app);
        // The friend gets 50.00 so that she can pay for the chain's first packet.
        app.backend.state.userByPhone(ChatbUi.FRIEND).balance = new BigDecimal("50.00");
        // The friend starts the solitaire chain at the server, and its first packet, of 10.00,
        // shows up in this chat.
        app.request(ChatbUi.FRIEND, "chat/startGame", "tid", tid);
        assertTrue(app.runUntil(3000, () -> app.texts().contains("接龙红包")));
        assertTrue(app.texts().toString(), app.texts().contains("金额:10.00"));

        ChatbUi.tapMessage(app, "接龙红包");
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof TeamRedPackGameMineClearanceDetailFragment));
        // 1/5 is this user's open, the first share counted.
        app.runUntil(3000, () -> app.texts().contains("5个红包共10.00金币，已领取1/5"));
        assertTrue(app.texts().toString(), app.texts().contains("5个红包共10.00金币，已领取1/5"));

        app.click(R.id.iv_back);
        // In the action panel, 接龙 opens a rules page rather than a form.
        ChatbUi.tapAction(app, "接龙");
        assertTrue(app.current() instanceof WebViewActvity);
        // The rules page's address is built from the backend's base URL and passed in the intent
        // under URL_KEY.
        assertEquals(app.backend.url() + "static/team_game_rule.html",
                app.current().getIntent().getStringExtra("URL_KEY"));
    }
}

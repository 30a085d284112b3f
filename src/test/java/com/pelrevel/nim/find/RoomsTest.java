/*
 * Exercises the 扫雷 red-packet room against the backend: sending single- and multi-mine packets
 * from the send pages, opening another account's packet, and the send page's checks in their
 * order. openRoom is shared with HelpTest and RainTest, and it turns off the rain, whose falling
 * packets would close an open packet's dialog. Packets seeded with app.request come from another
 * account, while `me` is the logged-in account whose balance each test sets or leaves unset before
 * acting.
 */
package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.ui.redgame.GameRedChatFragment;
import com.pelrevel.nim.module.find.ui.redgame.RedGameResultListFragment;
import com.pelrevel.nim.module.find.ui.redgame.RedGameSendChanLeiFragment;
import com.pelrevel.nim.module.find.ui.redgame.RedGameSendDoreFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;
import standin.backend.FindState;

/** The mine (扫雷) red-packet room: sending a single- or multi-mine packet, opening one, the checks on sending. */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {
    private AppDriver app;
    /**
     * The logged-in account's backend record; its balance is read after each action to check what
     * was charged or paid.
     */
    private BackendState.User me;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // no red-packet rain today: falling rain packets close an open packet's dialog
        app.backend.state.find.rainLengthMillis = 0;
        me = app.backend.state.userByPhone("13800000000");
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Opens the first room of the game hall's tab with that name. */
    static void openRoom(AppDriver app, String tab) throws Exception {
        FindSteps.openFindTab(app);
        app.tapText("游戏大厅");
        FindSteps.waitForText(app, tab);
        app.tapText(tab);
        app.runUntil(5000, () -> FindSteps.shownList(app) != null && FindSteps.shownList(app).getChildCount() > 0);
        FindSteps.tapRow(app, 0);
    }

    private void openSendPage() throws Exception {
        openRoom(app, "扫雷");
        app.waitForPage(GameRedChatFragment.class);
        // Gives the room a second to load before its panel is opened.
        app.run(1000);
        app.tapText("点击打开红包操作面板");
        app.tapText("红包");
        app.waitForPage(RedGameSendChanLeiFragment.class);
    }

    @Test
    public void aMinePacketSentInTheRoomTakesTheMoneyAndShowsInTheChat() throws Exception {
        me.balance = new BigDecimal("1000");
        openSendPage();
        // Picks 7 as the packet count; et_red_num takes the total amount and et_ray_num the mine
        // digit, as the asserts on the stored packet show.
        app.tapText("7");
        app.type(R.id.et_red_num, "20");
        app.type(R.id.et_ray_num, "3");
        app.click(R.id.btn_sen_pack);
        app.runUntil(3000, () -> !app.backend.state.find.packets.isEmpty());
        FindState.GamePacket packet = app.backend.state.find.packets.get(0);
        assertEquals(new BigDecimal("20.00"), packet.money);
        assertEquals(7, packet.num);
        assertEquals("3", packet.mines);
        // The 20 sent is taken from 1000, leaving 980.00.
        assertEquals(new BigDecimal("980.00"), me.balance);

        app.waitForPage(GameRedChatFragment.class);
        // The chat labels a packet with its amount and mine, as in 20.00-3.
        FindSteps.waitForText(app, "20.00-3");
    }

    @Test
    public void aMultiMinePacketTakesAsManyMinesAsItsCountAllows() throws Exception {
        me.balance = new BigDecimal("1000");
        openSendPage();
        app.tapText("多雷红包");
        RedGameSendDoreFragment page = app.waitForPage(RedGameSendDoreFragment.class);
        android.support.v7.widget.RecyclerView counts = page.getView().findViewById(R.id.rv_dore_pack_count);
        android.support.v7.widget.RecyclerView mines = page.getView().findViewById(R.id.rv_ray_num);
        // 6 packets: 1 or 2 mines that hit, or 3 that must all miss (不)
        FindSteps.tapRow(app, counts, 0);
        // Mine rows 1 to 4 pick the digits 1 to 4; four mines is more than 6 packets allow, so
        // sending is refused with a toast naming the allowed counts.
        for (int digit : new int[]{1, 2, 3, 4}) {
            FindSteps.tapRow(app, mines, digit);
        }
        app.type(R.id.et_red_money, "20");
        app.run(600);
        app.click(R.id.btn_putin);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("红包个数为6个时可选雷数："));
        assertTrue(app.backend.state.find.packets.isEmpty());

        // Tapping rows 1 and 2 again unselects them, leaving the two mines 3 and 4, stored as
        // "3,4".
        FindSteps.tapRow(app, mines, 1);
        FindSteps.tapRow(app, mines, 2);
        app.run(600);
        app.click(R.id.btn_putin);
        app.runUntil(3000, () -> !app.backend.state.find.packets.isEmpty());
        FindState.GamePacket packet = app.backend.state.find.packets.get(0);
        assertEquals(6, packet.num);
        assertEquals("3,4", packet.mines);
        assertEquals("0", packet.ratioFlag);
        assertEquals(new BigDecimal("980.00"), me.balance);
    }

    @Test
    public void sendingChecksTheCountTheAmountTheMineAndTheBalance() throws Exception {
        // With no balance set, each missing or wrong field draws its own toast in order: count,
        // amount, mine, then 600 outside the allowed range, and finally 20, which passes the
        // page's checks and is refused by the backend for the balance.
        openSendPage();
        app.click(R.id.btn_sen_pack);
        assertEquals("请选择红包个数", ShadowToast.getTextOfLatestToast());
        app.tapText("5");
        app.run(600);
        app.click(R.id.btn_sen_pack);
        assertEquals("请输入总金额", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_red_num, "600");
        app.run(600);
        app.click(R.id.btn_sen_pack);
        assertEquals("请输入雷号", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_ray_num, "3");
        app.run(600);
        app.click(R.id.btn_sen_pack);
        assertEquals("红包总金额请在设定的红包范围内", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_red_num, "20");
        app.run(600);
        app.click(R.id.btn_sen_pack);
        app.runUntil(3000, () -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        assertTrue(app.backend.state.find.packets.isEmpty());
    }

    @Test
    public void aPacketOfAnotherPlayerOpensWithItsShareAndShowsTheResult() throws Exception {
        BackendState.User red = app.backend.state.userByPhone("13900000000");
        red.balance = new BigDecimal("100");
        // Another account sends 10 as 5 packets with mine 3 into room 201, the room openRoom's
        // first row opens, as the chat's 10.00-3 label confirms.
        app.request("13900000000", "find/sendGameRedPacket", "roomId", "201", "money", "10", "packNum", "5",
                "mines", "3", "ratioFlag", "0");
        FindState.GamePacket packet = app.backend.state.find.packets.get(0);
        openRoom(app, "扫雷");
        app.waitForPage(GameRedChatFragment.class);
        FindSteps.waitForText(app, "10.00-3");
        app.tapText("10.00-3");
        FindSteps.waitForText(app, "发了一个红包，金额随机");
        FindSteps.tapId(app, R.id.iv_open);
        app.waitForPage(RedGameResultListFragment.class);
        FindState.Claim claim = packet.claims.get(0);
        assertEquals(me.userId, claim.userId);
        // The account starts with no balance, so it ends with the claimed share, or with the share
        // less the packet's money if the share hit the mine: a share of 2.13 that hits leaves 2.13
        // − 10.00 = −7.87.
        BigDecimal expected = claim.hitMine ? claim.amount.subtract(packet.money) : claim.amount;
        assertEquals(expected, me.balance);
        FindSteps.waitForText(app, claim.amount.toPlainString());
        // Two backs lead from the result page through the room to the hall, with a pause there for
        // the room's timers.
        FindSteps.backToTheHall(app, 2);
    }

    @Test
    public void theTappedPacketIsTheOneOpenedWhenANewerOneWaitsToo() throws Exception {
        app.backend.state.userByPhone("13900000000").balance = new BigDecimal("100");
        app.request("13900000000", "find/sendGameRedPacket", "roomId", "201", "money", "10", "packNum", "5",
                "mines", "3", "ratioFlag", "0");
        app.request("13900000000", "find/sendGameRedPacket", "roomId", "201", "money", "12", "packNum", "5",
                "mines", "2", "ratioFlag", "0");
        openRoom(app, "扫雷");
        app.waitForPage(GameRedChatFragment.class);
        // Waiting for the newer 12.00-2 ensures both packets are shown before the older one is
        // tapped.
        FindSteps.waitForText(app, "12.00-2");
        app.tapText("10.00-3");
        FindSteps.waitForText(app, "发了一个红包，金额随机");
        FindSteps.tapId(app, R.id.iv_open);
        app.waitForPage(RedGameResultListFragment.class);
        // Packets are stored in the order they were sent, so index 0 is the tapped 10.00-3 packet,
        // and only that one has a claim.
        assertEquals(me.userId, app.backend.state.find.packets.get(0).claims.get(0).userId);
        assertTrue(app.backend.state.find.packets.get(1).claims.isEmpty());
    }
}

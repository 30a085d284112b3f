/*
 * Plays the 牛牛 red-packet room against the backend state: setUp turns the red-packet rain off and
 * keeps the logged-in user, whose balance the tests set and check. One test sends a packet from
 * the app; the other has a second account send one through app.request, then opens and claims it
 * in the room.
 */
package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.ui.redgame.BullfightRedPackFragment;
import com.pelrevel.nim.module.find.ui.redgame.BullfightRedPackResultFragment;
import com.pelrevel.nim.module.find.ui.redgame.BullfightSendRedPackFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;
import standin.backend.FindState;

/** The bullfight (牛牛) red-packet room: sending a packet of the room's count, opening one and its result. */
@RunWith(RobolectricTestRunner.class)
public class BullfightTest {
    private AppDriver app;
    /**
     * The backend user behind the app's login; its balance changes as packets are sent or claimed.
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

    @Test
    public void aBullfightPacketHasTheRoomsCountAndAnAmountInRange() throws Exception {
        me.balance = new BigDecimal("1000");
        RoomsTest.openRoom(app, "牛牛");
        app.waitForPage(BullfightRedPackFragment.class);
        app.run(1000);
        app.tapText("点击打开红包操作面板");
        app.tapText("红包");
        app.waitForPage(BullfightSendRedPackFragment.class);
        // The count 5 comes from the room and later shows up as the packet's num.
        FindSteps.waitForText(app, "5");
        app.type(R.id.et_red_num, "600");
        app.click(R.id.btn_putin);
        // 600 lies outside the room's allowed range, so a toast refuses it and nothing is sent.
        assertEquals("红包总金额请在设定的红包范围内", ShadowToast.getTextOfLatestToast());
        app.type(R.id.et_red_num, "30");
        app.run(600);
        app.click(R.id.btn_putin);
        app.runUntil(3000, () -> !app.backend.state.find.packets.isEmpty());
        FindState.GamePacket packet = app.backend.state.find.packets.get(0);
        assertEquals(new BigDecimal("30.00"), packet.money);
        assertEquals(5, packet.num);
        // Sending 30 from a balance of 1000 leaves 970.00, and the packet keeps 30.00 with the
        // room's count of 5.
        assertEquals(new BigDecimal("970.00"), me.balance);

        app.waitForPage(BullfightRedPackFragment.class);
        FindSteps.waitForText(app, "30.00");
    }

    @Test
    public void aPacketOfAnotherPlayerOpensAndShowsItsResult() throws Exception {
        app.backend.state.userByPhone("13900000000").balance = new BigDecimal("100");
        // The other account gets a balance of 100 and sends 10 in 5 parts to room 301, with empty
        // mines and ratioFlag.
        app.request("13900000000", "find/sendGameRedPacket", "roomId", "301", "money", "10", "packNum", "5",
                "mines", "", "ratioFlag", "");
        FindState.GamePacket packet = app.backend.state.find.packets.get(0);
        RoomsTest.openRoom(app, "牛牛");
        app.waitForPage(BullfightRedPackFragment.class);
        FindSteps.waitForText(app, "10.00");
        app.tapText("10.00");
        FindSteps.waitForText(app, "发了一个红包，金额随机");
        FindSteps.tapId(app, R.id.iv_open);
        app.waitForPage(BullfightRedPackResultFragment.class);
        FindState.Claim claim = packet.claims.get(0);
        assertEquals(me.userId, claim.userId);
        // The claim is the packet's first and was made by the logged-in user, and the balance must
        // equal its amount exactly.
        assertEquals(claim.amount, me.balance);
        FindSteps.waitForText(app, claim.amount.toPlainString());
        assertTrue(app.shownTexts().contains("小红"));
        FindSteps.backToTheHall(app, 2);
    }
}

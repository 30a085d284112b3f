/*
 * Runs the solitaire room against the in-process backend, whose state the test seeds and reads
 * directly. It gives the user a balance, opens the room and taps start. It checks the packet the
 * backend recorded, the deduction from the balance and the amount the page shows. A second tap
 * while that packet is unclaimed must show the busy message and record nothing more.
 */
package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.find.ui.redgame.SolitaireRedPackGameFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;
import standin.backend.FindState;

/** The solitaire (接龙) room: starting a chain, and starting again while one runs. */
@RunWith(RobolectricTestRunner.class)
public class SolitaireTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // no red-packet rain today: falling rain packets close an open packet's dialog
        app.backend.state.find.rainLengthMillis = 0;
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void startingSendsTheFirstPacketAndARunningChainCannotStartAgain() throws Exception {
        BackendState.User me = app.backend.state.userByPhone("13800000000");
        // A balance of 100 makes the checks below exact: the first packet of 10.00 leaves 90.00.
        me.balance = new BigDecimal("100");
        RoomsTest.openRoom(app, "接龙");
        app.waitForPage(SolitaireRedPackGameFragment.class);
        app.tapText("开始接龙");
        // Polls for up to 3000 ms until the backend has recorded a packet, so get(0) on the next
        // line cannot fail on an empty list.
        app.runUntil(3000, () -> !app.backend.state.find.packets.isEmpty());
        FindState.GamePacket packet = app.backend.state.find.packets.get(0);
        assertEquals(me.userId, packet.senderId);
        // BigDecimal equality compares scale, so the amount must come back as exactly 10.00, not
        // 10.
        assertEquals(new BigDecimal("10.00"), packet.money);
        assertEquals(new BigDecimal("90.00"), me.balance);
        FindSteps.waitForText(app, "10.00");

        app.tapText("开始接龙");
        FindSteps.waitForText(app, "接龙进行中，请先抢完当前红包");
        // Still one packet: the refused second start sent no request that created another.
        assertEquals(1, app.backend.state.find.packets.size());
        FindSteps.backToTheHall(app, 1);
    }
}

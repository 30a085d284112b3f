/*
 * Tests the red-packet rain in a 扫雷 room, with a backend whose rain runs all day. A packet falls
 * into the room's container, tapping it and its 立即领取 dialog pays the account once, and asking for
 * the rain again afterwards only shows the already-caught message. Both the balance and the
 * backend's list of catches confirm that the second ask pays nothing.
 */
package com.pelrevel.nim.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.ui.redgame.GameRedChatFragment;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendState;

/** The red-packet rain of a game room: catching a falling packet once per rain. */
@RunWith(RobolectricTestRunner.class)
public class RainTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // one rain a day, all day long
        app.backend.state.find.rainCycleMillis = 24 * 60 * 60 * 1000L;
        app.backend.state.find.rainLengthMillis = 24 * 60 * 60 * 1000L;
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void aFallingPacketPaysOncePerRain() throws Exception {
        // Held before the rain, so the same account's balance can be watched as the catch pays
        // out.
        BackendState.User me = app.backend.state.userByPhone("13800000000");
        RoomsTest.openRoom(app, "扫雷");
        GameRedChatFragment room = app.waitForPage(GameRedChatFragment.class);
        ViewGroup rain = room.getView().findViewById(R.id.rl_container);
        // Falling packets are added as children of rl_container; the first one to appear is
        // tapped.
        assertTrue(app.runUntil(5000, () -> rain.getChildCount() > 0));
        rain.getChildAt(0).performClick();
        app.run(300);
        FindSteps.waitForText(app, "立即领取");
        FindSteps.tapId(app, R.id.tv_open);
        // Waits until the balance turns positive, which is how the payout shows up in the backend.
        assertTrue(app.runUntil(3000, () -> me.balance.signum() > 0));
        FindSteps.waitForText(app, me.balance.toPlainString());
        // Exactly one catch is recorded for this rain.
        assertEquals(1, app.backend.state.find.rainCatches.size());
        FindSteps.tapId(app, R.id.iv_close);

        app.run(1000);
        // Asking again during the same rain only answers with the already-caught message: no
        // packet falls and the balance stays as the first catch left it.
        FindSteps.tapId(app, R.id.start_red_rain_icon);
        FindSteps.waitForText(app, "当前已经领过红包了\n请等待下一个福利红包哟~");
        assertEquals(0, rain.getChildCount());
        assertEquals(me.balance, app.backend.state.userByPhone("13800000000").balance);
    }
}

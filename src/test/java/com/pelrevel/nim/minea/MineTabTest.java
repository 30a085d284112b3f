/*
 * Exercises the 我的 tab against the backend state. It checks which header texts and rows the tab
 * shows, and how a server flag hides a row on the next visit. It covers the sign-in dialog before
 * and after signing, the timed red packet page and its share, the toast when no packet exists,
 * copying the id on long press, and the re-login prompt when the server's menu tabs change. Server
 * changes are made in the backend state, then picked up by switching to 消息 and back to 我的.
 */
package com.pelrevel.nim.minea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.LoginFragment;
import com.pelrevel.nim.module.mine.ui.MineFragment;
import com.pelrevel.nim.module.mine.ui.TimeRedFragment;
import com.pelrevel.nim.module.mine.ui.TimerActivity;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;

/** The 我的 tab: its header, rows, sign-in and the timed red packet shortcut. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class MineTabTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private BackendState.User me() {
        return app.backend.state.userByPhone("13800000000");
    }

    @Test
    public void mineTabShowsTheUserAndTheRowsTheServerAllows() throws Exception {
        MineUi.openMine(app);
        assertTrue(app.topFragment() instanceof MineFragment);
        assertTrue(app.texts().containsAll(java.util.Arrays.asList("小明", "im10001", "收藏", "游戏汇总", "消息气泡",
                "安全中心", "设置")));
        // the money rows are for the server's demo account only
        assertFalse(app.texts().contains("我的钱包"));
        // the server hides 游戏汇总: the row leaves when the tab is shown again
        app.backend.state.mine.gameCollectIsShow = "0";
        // Setting the flag changes nothing on screen by itself; switching away and back makes the
        // tab show again with the new flag.
        app.tapText("消息");
        app.tapText("我的");
        app.run(1500);
        assertFalse(app.texts().contains("游戏汇总"));
        assertTrue(app.texts().contains("设置"));
    }

    @Test
    public void signInGivesTheDaysCoinsOncePerDay() throws Exception {
        MineUi.openMine(app);
        app.tapText("签到");
        assertTrue(app.runUntil(5000, () -> app.dialog() != null));
        Dialog dialog = app.dialog();
        Button sign = dialog.findViewById(R.id.btn_sign);
        assertEquals("点击签到", sign.getText().toString());
        // Before signing, the counter shows 7 days to go; after one sign-in it drops to 6.
        assertEquals("再连续签到 7 天可获得额外奖励", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        sign.performClick();
        assertTrue(app.runUntil(5000, () -> "签到成功".equals(ShadowToast.getTextOfLatestToast())));
        // Once signed, the button turns to 已签到 and is disabled, so a second sign-in on the same
        // day cannot be sent from it.
        assertEquals("已签到", sign.getText().toString());
        assertFalse(sign.isEnabled());
        assertEquals("再连续签到 6 天可获得额外奖励", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Uses compareTo instead of equals, because BigDecimal.equals also compares scale, and 1
        // differs from 1.00 there.
        assertEquals(0, new BigDecimal("1").compareTo(me().balance));
    }

    @Test
    public void signInInfoWithoutADayCountShowsNoDaySigned() throws Exception {
        MineUi.openMine(app);
        // Calls showSignIn directly with a SignInfo parsed from JSON that has no day count, to
        // check that the dialog falls back to the full 7 days.
        app.findPage(MineFragment.class).showSignIn(new com.google.gson.Gson().fromJson(
                "{\"is_today\":\"0\",\"oneDaySignIn\":\"1\",\"sevenDaySignIn\":\"5\"}",
                com.pelrevel.nim.api.result.entity.SignInfo.class));
        assertTrue(app.runUntil(2000, () -> app.dialog() != null));
        assertEquals("再连续签到 7 天可获得额外奖励", ((TextView) app.dialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void timedRedPacketGivesItsShareOnce() throws Exception {
        MineUi.openMine(app);
        assertNotNull(app.findText("火热领取中"));
        app.tapText("限时红包");
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof TimeRedFragment));
        assertTrue(app.current() instanceof TimerActivity);
        app.run(1000);
        // Before a share is taken the button is enabled; afterwards it is disabled and the label
        // shows the amount taken.
        assertTrue(app.view(R.id.iv_btn).isEnabled());
        app.click(R.id.iv_btn);
        assertTrue(app.runUntil(5000, () -> app.dialog() != null));
        assertNotNull(app.findText(app.dialog().getWindow().getDecorView(), "获得  10.00  金币"));
        // The share becomes the whole balance, so exactly 10.00 coins were credited for the one
        // take.
        assertEquals(0, new BigDecimal("10.00").compareTo(me().balance));
        // The wait lets the page refresh its amount label and its list of takers.
        app.run(1500);
        assertEquals("已领取10.00金币", ((TextView) app.view(R.id.tv_money)).getText().toString());
        assertFalse(app.view(R.id.iv_btn).isEnabled());
        // the list of those who took a share
        assertTrue(app.texts().contains("小明"));
    }

    @Test
    public void timedRedPacketShortcutSaysNotOpenWhenThereIsNone() throws Exception {
        // With no timed packet in the backend, tapping the row only shows a toast, and the Mine
        // tab stays on top.
        app.backend.state.mine.timeRed = null;
        MineUi.openMine(app);
        app.tapText("限时红包");
        app.run(500);
        assertEquals("该活动暂未开放", ShadowToast.getTextOfLatestToast());
        assertTrue(app.topFragment() instanceof MineFragment);
    }

    @Test
    public void longPressOnTheIdCopiesIt() throws Exception {
        MineUi.openMine(app);
        // performLongClick returns true only when a long-click listener handled the press, so this
        // also checks that one is set on the id.
        assertTrue(app.findText("im10001").performLongClick());
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("im10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedServerMenuTabsAskForANewLogin() throws Exception {
        MineUi.openMine(app);
        assertNull(app.dialog());
        // A menu tab added after login makes the server's tab set differ from the one the app
        // logged in with, and the next visit to the tab asks for a new login.
        app.backend.state.mine.menuTabs.add("整点红包");
        app.tapText("消息");
        app.tapText("我的");
        assertTrue(app.runUntil(5000, () -> app.dialog() != null));
        app.tapInDialog("重新登录");
        // The long wait covers logging out before the login page is shown.
        assertTrue(app.runUntil(8000, () -> app.topFragment() instanceof LoginFragment));
    }
}

/*
 * Drives the settings page reached from the Mine tab: turning on do-not-disturb and setting its
 * start time, the notification-detail switch and where its state is kept, unbinding a bound
 * device, and logging out. Each change is checked where it lands: the backend's per-user state,
 * the IM SDK's MixPushService, the app's UserPreferences or LoginManager. One helper finds a
 * settings row's switch by climbing to the RecyclerView row. Another turns a NumberPicker wheel
 * while firing its change callback, as a touch would.
 */
package com.pelrevel.nim.minea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.LoginFragment;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.NoDisturbFragment;
import com.pelrevel.nim.module.mine.ui.SetFragment;
import com.pelrevel.nim.module.mine.ui.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.backend.MineState;

/** 设置 (the Mine tab's last row): do-not-disturb, notification details, device binding, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class SettingsTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The logged-in account's backend user id, the key of the backend's per-user do-not-disturb
     * and bound-device maps.
     */
    private String myId() {
        return app.backend.state.userByPhone("13800000000").userId;
    }

    private void openSettings() throws Exception {
        MineUi.openMine(app);
        app.tapText("设置");
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof SetFragment));
        assertTrue(app.current() instanceof SettingsActivity);
        app.run(500);
    }

    /** The switch in the settings row with that title. */
    private UISwitchButton switchOf(String title) {
        View row = app.findText(title);
        // Climbs from the title text until the parent is the RecyclerView, so row is the whole
        // list item holding that switch. A title outside any RecyclerView would climb past the
        // view tree and fail.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.switch_button);
    }

    @Test
    public void doNotDisturbHoursAreStoredAndShownInSettings() throws Exception {
        openSettings();
        // Do-not-disturb starts switched off, and the settings row shows 已关闭.
        assertNotNull(app.findText("已关闭"));
        app.tapText("免打扰");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof NoDisturbFragment));
        app.click(R.id.switch_button);
        assertTrue(app.runUntil(3000, () -> "免打扰设置成功".equals(ShadowToast.getTextOfLatestToast())));
        MineState.NoDisturb dnd = app.backend.state.mine.noDisturb.get(myId());
        // Switching on stores default hours of 23:00 to 08:00 before any time is chosen.
        assertTrue(dnd.open);
        assertEquals("23:00", dnd.start);
        assertEquals("08:00", dnd.end);
        // The time rows become visible once the switch is on.
        assertTrue(app.view(R.id.layout_time).isShown());
        // the start hour from the picker: 21:30
        app.click(R.id.layout_start_time);
        ViewGroup picker = (ViewGroup) app.dialog().getWindow().getDecorView();
        // Wheel 0 is the hour and wheel 1 the minute, so turning them to 21 and 30 gives the
        // expected 21:30.
        turn(picker, 0, 21);
        turn(picker, 1, 30);
        app.tapInDialog("确定");
        assertTrue(app.runUntil(3000, () -> "21:30".equals(app.backend.state.mine.noDisturb.get(myId()).start)));
        assertEquals("21:30", ((TextView) app.view(R.id.tv_start_time)).getText().toString());
        app.current().onBackPressed();
        app.run(1000);
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof SetFragment));
        // Back on the settings page, the row shows the start and end times joined by 到.
        assertNotNull(app.findText("21:30到08:00"));
        // The switched-on state is also kept in the local status preferences.
        assertTrue(com.pelrevel.nim.config.user.preference.UserPreferences.getStatusConfig().downTimeToggle);
    }

    /** Turns the n-th wheel of the picker to the value, as a finger does. */
    private void turn(ViewGroup root, int n, int value) {
        NumberPicker wheel = app.views(root, NumberPicker.class).get(n);
        // NumberPicker.setValue does not call the value-change listener, so notifyChange is called
        // by reflection with the old and new values, as a scroll would call it.
        int old = wheel.getValue();
        wheel.setValue(value);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheel, "notifyChange",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, old),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, value));
    }

    @Test
    public void notificationDetailSwitchHidesPushDetails() throws Exception {
        openSettings();
        // an account bound to no device has the notification row, not the unbinding one
        assertTrue(app.findText("设备解除绑定") == null);
        MixPushService push = NIMClient.getService(MixPushService.class);
        // Reads the current push setting first, so the test holds whichever way the setting
        // starts.
        boolean hidden = push.isPushShowNoDetail();
        switchOf("通知显示详情").performClick();
        app.run(300);
        // Each click flips isPushShowNoDetail, and a second click brings it back to where it
        // started.
        assertEquals(!hidden, push.isPushShowNoDetail());
        switchOf("通知显示详情").performClick();
        app.run(300);
        assertEquals(hidden, push.isPushShowNoDetail());
    }

    @Test
    public void notificationDetailSwitchKeepsItsNewStateWhenSettingsAreReopened() throws Exception {
        openSettings();
        boolean shown = switchOf("通知显示详情").isOn();
        switchOf("通知显示详情").performClick();
        app.run(300);
        app.current().onBackPressed();
        app.run(1000);
        app.tapText("设置");
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof SetFragment));
        app.run(500);
        assertEquals(!shown, switchOf("通知显示详情").isOn());
        // The switch shows details when it is on. So after the flip, the stored hideContent and
        // the push service's no-detail flag both equal its old state, the inverse of its new one.
        assertEquals(shown, com.pelrevel.nim.config.user.preference.UserPreferences.getStatusConfig().hideContent);
        assertEquals(shown, NIMClient.getService(MixPushService.class).isPushShowNoDetail());
    }

    @Test
    public void boundDeviceIsUnboundFromSettings() throws Exception {
        // A binding is a backend map entry from user id to a device string. With one present, the
        // unbinding row is shown.
        app.backend.state.mine.boundDevices.put(myId(), "device-1");
        openSettings();
        app.tapText("设备解除绑定");
        assertTrue(app.runUntil(3000, () -> "解除绑定成功".equals(ShadowToast.getTextOfLatestToast())));
        // The backend entry is gone, not just the row, so the unbinding reached the server.
        assertFalse(app.backend.state.mine.boundDevices.containsKey(myId()));
    }

    @Test
    public void logoutLeadsToTheLoginScreen() throws Exception {
        openSettings();
        // Logout first asks for confirmation in a dialog, and 退出登录 confirms it.
        app.click(R.id.btn_logout);
        app.tapInDialog("退出登录");
        assertTrue(app.runUntil(8000, () -> app.topFragment() instanceof LoginFragment));
        // Besides reaching the login page, LoginManager must also report that the user is logged
        // out.
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }
}

/*
 * Exercises the app lock from the Mine 安全中心 page and the lock screens shown when the app comes
 * back to the front. draw() feeds a single touch stroke to a gesture view. leaveAndComeBack() runs
 * the current activity through pause, stop, restart and resume and returns whatever activity is on
 * top. patternSaved() writes the preferences a saved pattern leaves, with 0,1,2,5 as the correct
 * pattern. The tests set, change, clear and replace a pattern, unlock with the right one, and log
 * out after three wrong ones. The fingerprint test uses Robolectric's fingerprint shadow to turn
 * that lock on and to unlock.
 */
package com.pelrevel.nim.mineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.lock.FingerprintLockActivity;
import com.pelrevel.nim.module.mine.ui.lock.LockManageFragment;
import com.pelrevel.nim.module.mine.ui.lock.PatternLockActivity;
import com.pelrevel.nim.module.mine.ui.lock.PatternLockSettingFragment;
import com.pelrevel.nim.module.mine.ui.lock.VerifyPatternFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The app lock of 安全中心: a pattern or a fingerprint asked for each time the app comes back to the front. */
@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * A fresh simulated app per test.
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

    /** Draws a pattern through the dots (0..8, rows of three) of the lock view. */
    private void draw(View lock, int... dots) throws Exception {
        // One third of the view's width; the same size is used for rows, so the grid is taken to
        // be square.
        float cell = lock.getWidth() / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Column is dot % 3 and row is dot / 3; for dot 5 that is column 2, row 1, so in a 300
            // px view with 100 px cells the touch lands at (250, 150).
            float x = cell * (dots[i] % 3) + cell / 2;
            float y = cell * (dots[i] / 3) + cell / 2;
            // Every event shares one down time and is 10 ms after the previous one; only the first
            // is ACTION_DOWN, so the dots form a single stroke.
            lock.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // ACTION_UP at (0,0), 10 ms after the last point, ends the stroke; the run afterwards lets
        // the view report the pattern and update the tip.
        lock.dispatchTouchEvent(MotionEvent.obtain(down, down + dots.length * 10, MotionEvent.ACTION_UP, 0, 0, 0));
        app.run(300);
    }

    /** The user leaves the app (home button) and comes back to it. */
    private Activity leaveAndComeBack() throws Exception {
        // Robolectric's controller for the current activity; pause then stop is what leaving with
        // the home button does.
        ActivityController<? extends Activity> c = app.controllerOf(app.current());
        c.pause().stop();
        app.run(300);
        // Restart and resume return the app to the front; the returned activity is what is on top
        // one second later, which the tests expect to be the lock screen.
        c.restart().resume();
        return app.run(1000);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void patternSaved() {
        // The flag and pattern must be written before login so the lock is already on when the app
        // later comes back.
        SharedPrefsUtil.put(RuntimeEnvironment.getApplication(), "IS_PATTERN_KEY", true);
        // Same list form the setting page writes, as the first test shows by reading back
        // "[0,1,2,5]".
        SharedPrefsUtil.put(RuntimeEnvironment.getApplication(), "PATTERN_PWD_KEY", "[0,1,2,5]");
    }

    @Test
    public void aPatternDrawnTwiceTurnsThePatternLockOn() throws Exception {
        MineSteps.logInAsMember(app);
        LockManageFragment security = MineSteps.openMineRow(app, "安全中心", LockManageFragment.class);
        app.click(security, R.id.switch_pattern);
        PatternLockSettingFragment setting = MineSteps.waitFor(app, PatternLockSettingFragment.class);
        View lock = setting.getView().findViewById(R.id.l_gesture_view);
        TextView tip = setting.getView().findViewById(R.id.tv_tip);
        // Three dots are too few, so the tip asks for at least four and nothing is recorded.
        draw(lock, 0, 1, 2);
        assertEquals("至少连续绘制四个点", tip.getText().toString());
        app.run(1000);
        // The first valid stroke; the mismatching second entry below leaves two tries.
        draw(lock, 0, 1, 2, 5);
        app.run(1000);
        draw(lock, 0, 1, 2, 4);
        assertEquals("两次输入不一致,剩余尝试次数2次", tip.getText().toString());
        app.run(1000);
        // The matching entry saves the pattern, turns the switch on and returns to the security
        // page.
        draw(lock, 0, 1, 2, 5);
        security = MineSteps.waitFor(app, LockManageFragment.class);
        assertTrue(((com.pelrevel.library.widget.UISwitchButton) security.getView().findViewById(R.id.switch_pattern)).isOn());
        assertEquals(true, SharedPrefsUtil.get(app.current(), "IS_PATTERN_KEY", false));
        assertEquals("[0,1,2,5]", SharedPrefsUtil.get(app.current(), "PATTERN_PWD_KEY", ""));
    }

    @Test
    public void changingOrTurningOffThePatternAsksForTheCurrentOne() throws Exception {
        patternSaved();
        MineSteps.logInAsMember(app);
        LockManageFragment security = MineSteps.openMineRow(app, "安全中心", LockManageFragment.class);
        // With a pattern saved, tapping the row instead of the switch asks for the current pattern
        // before a new one can be set.
        app.click(security, R.id.layout_pattern);
        VerifyPatternFragment verify = MineSteps.waitFor(app, VerifyPatternFragment.class);
        draw(verify.getView().findViewById(R.id.l_gesture_view), 0, 1, 2, 4);
        assertEquals("手势输入错误,您还可以输入2次", ((TextView) verify.getView().findViewById(R.id.tv_tip)).getText().toString());
        draw(verify.getView().findViewById(R.id.l_gesture_view), 0, 1, 2, 5);
        PatternLockSettingFragment setting = MineSteps.waitFor(app, PatternLockSettingFragment.class);
        // The new pattern is drawn twice; the page then stores it in place of the old one.
        draw(setting.getView().findViewById(R.id.l_gesture_view), 6, 7, 8, 5);
        app.run(1000);
        draw(setting.getView().findViewById(R.id.l_gesture_view), 6, 7, 8, 5);
        assertEquals("修改手势密码成功", MineSteps.toast(app, "修改手势密码成功"));
        assertEquals("[6,7,8,5]", SharedPrefsUtil.get(app.current(), "PATTERN_PWD_KEY", ""));

        security = MineSteps.waitFor(app, LockManageFragment.class);
        // Turning the switch off also asks for the current pattern, here the new one.
        app.click(security, R.id.switch_pattern);
        verify = MineSteps.waitFor(app, VerifyPatternFragment.class);
        draw(verify.getView().findViewById(R.id.l_gesture_view), 6, 7, 8, 5);
        security = MineSteps.waitFor(app, LockManageFragment.class);
        assertFalse(((com.pelrevel.library.widget.UISwitchButton) security.getView().findViewById(R.id.switch_pattern)).isOn());
        assertEquals(false, SharedPrefsUtil.get(app.current(), "IS_PATTERN_KEY", true));
        // The default "none" shows that the key is still there, now holding an empty string.
        assertEquals("", SharedPrefsUtil.get(app.current(), "PATTERN_PWD_KEY", "none"));
    }

    @Test
    public void theLoginPasswordInsteadOfThePatternLeadsToANewPatternAndBackToTheSecurityCentre() throws Exception {
        patternSaved();
        MineSteps.logInAsMember(app);
        LockManageFragment security = MineSteps.openMineRow(app, "安全中心", LockManageFragment.class);
        app.click(security, R.id.layout_pattern);
        VerifyPatternFragment verify = MineSteps.waitFor(app, VerifyPatternFragment.class);
        // tv_pwd opens a dialog taking the account password in place of the pattern.
        app.click(verify, R.id.tv_pwd);
        ((TextView) app.dialog().findViewById(R.id.et_content)).setText("123456");
        app.dialog().findViewById(R.id.tv_sure).performClick();
        PatternLockSettingFragment setting = MineSteps.waitFor(app, PatternLockSettingFragment.class);
        draw(setting.getView().findViewById(R.id.l_gesture_view), 6, 7, 8, 5);
        app.run(1000);
        draw(setting.getView().findViewById(R.id.l_gesture_view), 6, 7, 8, 5);
        assertEquals("修改手势密码成功", MineSteps.toast(app, "修改手势密码成功"));
        // After saving, the page returns to the security page, and the verify page is removed from
        // the stack rather than just covered.
        assertTrue(app.runUntil(2000, () -> app.topFragment() instanceof LockManageFragment));
        assertTrue(app.findPage(VerifyPatternFragment.class) == null);
    }

    @Test
    public void comingBackToTheAppAsksForThePatternAndTheRightOneUnlocks() throws Exception {
        patternSaved();
        MineSteps.logInAsMember(app);
        Activity lockScreen = leaveAndComeBack();
        // The activity's string is the failure message, naming what came up instead of the pattern
        // lock.
        assertTrue(String.valueOf(lockScreen), lockScreen instanceof PatternLockActivity);
        View lock = lockScreen.findViewById(R.id.l_gesture_view);
        draw(lock, 0, 1, 2, 4);
        assertEquals("手势输入错误,您还可以输入2次", text(lockScreen, R.id.tv_tip));
        draw(lock, 0, 1, 2, 5);
        // The right pattern finishes the lock screen and the user stays logged in.
        assertTrue(lockScreen.isFinishing());
        assertTrue(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void threeWrongPatternsLogTheUserOut() throws Exception {
        patternSaved();
        MineSteps.logInAsMember(app);
        Activity lockScreen = leaveAndComeBack();
        View lock = lockScreen.findViewById(R.id.l_gesture_view);
        // Three different wrong strokes in a row; after the third, a re-login dialog appears and
        // the session is gone.
        draw(lock, 0, 1, 2, 4);
        draw(lock, 0, 3, 6, 7);
        draw(lock, 2, 5, 8, 7);
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("为了保障您的账户安全，请重新登录"));
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void aFingerprintTurnsTheFingerprintLockOnAndUnlocksTheApp() throws Exception {
        // a phone with a fingerprint sensor and one finger enrolled
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager sensor = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager finger = Shadow.extract(sensor);
        // Both a detected sensor and one enrolled print are set before the page is opened.
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        MineSteps.logInAsMember(app);
        LockManageFragment security = MineSteps.openMineRow(app, "安全中心", LockManageFragment.class);
        // Turning the switch on starts an authentication that the shadow completes on the next
        // line.
        app.click(security, R.id.switch_finger);
        // Delivers success to the pending callback; the run lets the page save IS_FINGER_KEY.
        finger.authenticationSucceeds();
        app.run(500);
        assertEquals(true, SharedPrefsUtil.get(app.current(), "IS_FINGER_KEY", false));

        Activity lockScreen = leaveAndComeBack();
        assertTrue(String.valueOf(lockScreen), lockScreen instanceof FingerprintLockActivity);
        // The same shadow serves the lock screen, so one more success finishes it.
        finger.authenticationSucceeds();
        app.run(500);
        assertTrue(lockScreen.isFinishing());
    }
}

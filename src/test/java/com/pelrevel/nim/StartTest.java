/*
 * Covers the start sequence from SplashActivity to MainActivity and what each case shows first.
 * Each test gets a fresh AppDriver that is stopped afterwards; the advert case swaps in a driver
 * built with true. Two cases set backend switches, open the login screen once, then launch again,
 * since the switch is expected to act on the next start. Waits use runUntil with a millisecond
 * budget and assert its result. A screen that never appears therefore fails the test instead of
 * letting later steps act on the wrong screen.
 */
package com.pelrevel.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.LoginFragment;
import com.pelrevel.nim.module.main.ui.AdvertisementActivity;
import com.pelrevel.nim.module.main.ui.MainActivity;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.main.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start: splash (and the start-up advert when the server has one), then the main activity with the login
 * screen, the agreement dialog (on re-login, or as the server's login switch says) or the guest's main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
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
    public void splashLeadsToTheLoginScreen() throws Exception {
        // launch's result is the activity shown first, and it must be the splash.
        assertTrue(app.launch() instanceof SplashActivity);
        assertTrue(app.runUntil(8000, () -> app.topFragment() instanceof LoginFragment));
        assertTrue(app.current() instanceof MainActivity);
        assertNotNull(app.current().findViewById(R.id.btn_login));
        // the server switch was read and kept (pref "keyname")
        assertEquals("wukongtest", com.pelrevel.library.utils.SharedPrefsUtil.get(app.current(), "keyname", ""));
    }

    @Test
    public void reLoginShowsTheAgreementDialogWhoseConfirmOpensTheLoginScreen() throws Exception {
        // The isReLogin extra makes the start show the agreement dialog instead of going straight
        // to login.
        app.launch(new Intent().putExtra("isReLogin", true));
        assertTrue(app.runUntil(8000, () -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View ok = dialog.findViewById(R.id.ok);
        // Tapping the dialog's ok view is what leads to LoginFragment, and the dialog must be
        // closed by then.
        ok.performClick();
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof LoginFragment));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void startUpAdvertCountsDownAndItsSkipOpensTheLoginScreen() throws Exception {
        // The setUp driver is stopped before the one built with true is made, so only one app runs
        // at a time. The driver built with true is the one whose start shows the advert.
        app.stop();
        app = new AppDriver(true);
        app.launch();
        assertTrue(app.runUntil(4000, () -> app.current() instanceof AdvertisementActivity));
        // Within 1500 ms of the advert the countdown must read 2s. This proves the count has
        // started, and skip is tapped before it runs out on its own.
        assertTrue(app.runUntil(1500, () -> app.texts().contains("2s")));
        app.tapText("跳过");
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof LoginFragment));
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void loginSwitchOneShowsTheAgreementOnTheNextStartAndRefusingEndsTheApp() throws Exception {
        // Switch "1" is set before the first start. openLoginScreen is that first run, and the
        // agreement dialog is expected on the relaunch.
        app.backend.state.loadLoginSwitch = "1";
        app.openLoginScreen();
        app.launch();
        assertTrue(app.runUntil(8000, () -> app.current() instanceof MainActivity && app.dialog() != null));
        // The dialog's texts are the failure message, so a wrong dialog shows what it held.
        assertTrue(app.dialogTexts().toString(), app.dialogTexts().contains("《用户协议》"));
        app.tapInDialog("不同意");
        // Refusing the agreement must finish MainActivity.
        assertTrue(app.current().isFinishing());
    }

    @Test
    public void guestSwitchWithHrdbOpensTheMainScreenOnTheNextStartWithoutLogin() throws Exception {
        // With both hrdb and switch "2" set, the next start opens MainFragment and no
        // LoginFragment exists at all.
        app.backend.state.hrdbtest = "hrdb";
        app.backend.state.loadLoginSwitch = "2";
        app.openLoginScreen();
        app.launch();
        app.waitForPage(MainFragment.class);
        assertEquals(null, app.findPage(LoginFragment.class));
    }
}

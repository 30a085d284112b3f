/*
 * Checks what survives a logout and a restart. logInAndOut optionally toggles the remember tick on
 * the login screen, logs in, then logs out through LoginManager the way the app's buttons do.
 * Afterwards the phone field is always refilled, and the password field only when the tick was
 * set. A restart is simulated by finishing the activity, clearing LoginManager's user info and
 * re-running the application's onCreate; the stored login must then bring up the main page with IM
 * logged in.
 */
package com.pelrevel.nim.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.LoginFragment;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the login screen and the app keep: "remember password", and the login across a restart. */
@RunWith(RobolectricTestRunner.class)
public class RememberTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private void logInAndOut(boolean remember) throws Exception {
        app.openLoginScreen();
        if (remember) {
            // The tick starts unset, so a click sets it; clicking again later unsets it.
            app.click(R.id.layout_check);
        }
        app.logIn("13800000000", "123456");
        // what the logout buttons of the app do
        LoginManager.getInstance().logout(app.current(), false);
        // The 8000 ms wait covers logging out of the server and IM before the login screen
        // returns.
        assertTrue(app.runUntil(8000, () -> app.topFragment() instanceof LoginFragment));
    }

    private String field(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void rememberedPasswordIsFilledInAfterLogout() throws Exception {
        logInAndOut(true);
        assertEquals("13800000000", field(R.id.et_phone));
        assertEquals("123456", field(R.id.et_pwd));
        // unticked, the next login forgets it
        app.click(R.id.layout_check);
        app.logIn("13800000000", "123456");
        LoginManager.getInstance().logout(app.current(), false);
        assertTrue(app.runUntil(8000, () -> app.topFragment() instanceof LoginFragment));
        assertEquals("13800000000", field(R.id.et_phone));
        // The phone survives without the tick; only the password is dropped.
        assertEquals("", field(R.id.et_pwd));
    }

    @Test
    public void passwordIsNotKeptWithoutTheTick() throws Exception {
        logInAndOut(false);
        assertEquals("13800000000", field(R.id.et_phone));
        assertEquals("", field(R.id.et_pwd));
    }

    @Test
    public void loginSurvivesARestartOfTheApp() throws Exception {
        app.logIn("13800000000", "123456");
        app.current().finish();
        // the process ends: what it held in memory is gone; the next one starts the app anew
        LoginManager.getInstance().setUserInfo(null);
        RuntimeEnvironment.getApplication().onCreate();
        // Launches anew after the application state was rebuilt, so the login must come from what
        // was stored, not from memory.
        app.launch();
        assertTrue(app.runUntil(8000, () -> app.findPage(MainFragment.class) != null));
        assertTrue(!(app.topFragment() instanceof LoginFragment));
        assertEquals("小明", LoginManager.getInstance().getNickName());
        // The restarted app logs back into IM on its own, without the login screen being shown.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }
}

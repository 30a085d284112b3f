/*
 * Drives the login screen through AppDriver under Robolectric. Each test builds a fresh driver in
 * setUp and stops it in tearDown, so no test sees another's app state. The first test uses the
 * driver's one-step logIn, then checks that LoginManager's session and nickname, the NIM client
 * status and the main page all agree. The other two launch the app, wait for LoginFragment, fill
 * the phone and password fields by id and tap login. They then read the latest toast to tell a
 * server refusal from a check made before any request.
 */
package com.pelrevel.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.LoginFragment;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void rightPasswordLogsIntoServerAndImAndOpensTheMainScreen() throws Exception {
        app.logIn("13800000000", "123456");
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("小明", LoginManager.getInstance().getNickName());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertTrue(app.findPage(MainFragment.class) != null);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        app.launch();
        // Typing waits until LoginFragment is on top, allowing up to 8000 ms for the start screens
        // to hand over.
        app.runUntil(8000, () -> app.topFragment() instanceof LoginFragment);
        // The phone-state permission is granted before the login tap. The short-number test below
        // does not grant it, since its refusal is expected before any request.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        app.type(R.id.et_phone, "13800000000");
        app.type(R.id.et_pwd, "654321");
        app.click(R.id.btn_login);
        // Waits up to 5000 ms for any toast, then compares its text, so a different message fails
        // the test instead of stalling it.
        app.runUntil(5000, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // Staying on LoginFragment with no session shows that the refusal leaves no half-logged-in
        // state.
        assertTrue(app.topFragment() instanceof LoginFragment);
        assertTrue(!LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void shortPhoneNumberIsRefusedBeforeAnyRequest() throws Exception {
        app.launch();
        app.runUntil(8000, () -> app.topFragment() instanceof LoginFragment);
        app.type(R.id.et_phone, "1380000");
        app.type(R.id.et_pwd, "123456");
        app.click(R.id.btn_login);
        // The toast is read right after the click, with no wait. A seven-digit number must be
        // refused at once, before any request.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }
}

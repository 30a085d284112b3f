/*
 * Covers the phone-plus-SMS login path from the login screen's fast-login link. The happy path
 * sends the picture code and reads the SMS code the backend issued. It types that code and expects
 * the main screen, a logged-in LoginManager and an IM status of LOGINED. The second test checks
 * three refusals: a wrong picture code, a cancelled picture-code dialog and a wrong SMS code. None
 * of them may send a code or log in, and a fresh picture's own text must still be accepted.
 */
package com.pelrevel.nim.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.FastLoginFragment;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with phone and SMS code (FastLoginFragment), after the picture code. */
@RunWith(RobolectricTestRunner.class)
public class FastLoginTest {
    private static final String PHONE = "13800000000";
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
    public void smsCodeLogsIntoServerAndImAndOpensTheMainScreen() throws Exception {
        app.openLoginScreen();
        app.click(R.id.tv_fast_login);
        // The phone and code fields belong to FastLoginFragment, so typing has to wait until it is
        // on top.
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof FastLoginFragment));
        app.type(R.id.et_phone, PHONE);
        Dialog dialog = LoginSteps.typePictureCode(app, true);
        dialog.findViewById(R.id.tv_sure).performClick();
        // SMS codes are keyed by purpose ("login") and phone, and stay null until the backend has
        // sent one.
        assertTrue(app.runUntil(3000, () -> app.backend.state.login.smsCode("login", PHONE) != null));
        app.type(R.id.et_code, app.backend.state.login.smsCode("login", PHONE));
        app.click(R.id.btn_login);
        // The longer 8000 ms wait covers the server login followed by the IM login before the main
        // page is built.
        assertTrue(app.runUntil(8000, () -> app.findPage(MainFragment.class) != null));
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals("小明", LoginManager.getInstance().getNickName());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    @Test
    public void wrongPictureCodeCancelAndWrongSmsCodeSendOrLogInNothing() throws Exception {
        app.openLoginScreen();
        app.click(R.id.tv_fast_login);
        app.type(R.id.et_phone, PHONE);
        // typePictureCode with false types the real text prefixed by "x", so the server must
        // reject it.
        LoginSteps.typePictureCode(app, false).findViewById(R.id.tv_sure).performClick();
        assertTrue(app.runUntil(3000, () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        LoginSteps.typePictureCode(app, true).findViewById(R.id.tv_cancel).performClick();
        // Half a second with no code recorded shows the cancel sent nothing, not that the request
        // was merely slow.
        app.run(500);
        assertNull(app.backend.state.login.smsCode("login", PHONE));

        // a new picture: its own text counts
        Dialog dialog = LoginSteps.typePictureCode(app, true);
        // Cleared just before the refresh so that the only captcha entry afterwards is the new
        // picture's text, not the old one.
        app.backend.state.login.captchas.clear();
        dialog.findViewById(R.id.tv_refresh).performClick();
        assertTrue(app.runUntil(3000, () -> !app.backend.state.login.captchas.isEmpty()));
        ((TextView) dialog.findViewById(R.id.et_attachcode)).setText(
                app.backend.state.login.captchas.values().iterator().next());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(app.runUntil(3000, () -> app.backend.state.login.smsCode("login", PHONE) != null));

        String code = app.backend.state.login.smsCode("login", PHONE);
        // Picks a code that always differs from the real one: if the real code is 000000 it types
        // 111111, otherwise 000000.
        app.type(R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        app.click(R.id.btn_login);
        assertTrue(app.runUntil(3000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code keeps the user on the fast-login page with no session.
        assertTrue(app.topFragment() instanceof FastLoginFragment);
        assertFalse(LoginManager.getInstance().isLoggedIn());
    }
}

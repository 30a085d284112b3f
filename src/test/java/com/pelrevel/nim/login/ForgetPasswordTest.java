/*
 * Exercises the forgotten-password path, which reachNewPassword drives from the login screen. It
 * goes through the forgot page and the SMS code sent for the "reset" purpose to the new-password
 * page, then submits. One test passes the real code and expects the login screen, a success toast
 * and a working login with the new password. The other passes a wrong code and expects the error
 * on the new-password page and the seeded password left unchanged.
 */
package com.pelrevel.nim.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.ForgetPasswordFragment;
import com.pelrevel.nim.module.login.ui.LoginFragment;
import com.pelrevel.nim.module.login.ui.ResetPwdFragment;
import com.pelrevel.nim.module.main.ui.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password: the phone is verified with an SMS code, a new password is set and logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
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

    /** From the login screen: the forgot page, the code sent and typed (or a wrong one), on to the new password. */
    private void reachNewPassword(boolean rightCode) throws Exception {
        app.openLoginScreen();
        app.click(R.id.tv_forget);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof ForgetPasswordFragment));
        app.type(R.id.et_phone, PHONE);
        LoginSteps.typePictureCode(app, true).findViewById(R.id.tv_sure).performClick();
        // Reset codes are stored under the "reset" purpose, separate from login and register codes
        // for the same phone.
        assertTrue(app.runUntil(3000, () -> app.backend.state.login.smsCode("reset", PHONE) != null));
        String code = app.backend.state.login.smsCode("reset", PHONE);
        // For a wrong code, chooses 111111 when the real code is 000000 and 000000 otherwise, so
        // the two never match.
        app.type(R.id.et_code, rightCode ? code : ("000000".equals(code) ? "111111" : "000000"));
        app.click(R.id.btn_next);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof ResetPwdFragment));
        app.type(R.id.edt_pwd, "newpwd1");
        app.type(R.id.edt_pwd_again, "newpwd1");
        // Even with a wrong code the flow reaches ResetPwdFragment, so the code is only judged
        // when this finish is submitted.
        app.click(R.id.btn_finish);
    }

    @Test
    public void newPasswordIsSetAndLogsIn() throws Exception {
        reachNewPassword(true);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof LoginFragment));
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());
        // Logging in with newpwd1 proves the backend stored the new password, not only that a
        // toast appeared.
        app.logIn(PHONE, "newpwd1");
        assertTrue(app.findPage(MainFragment.class) != null);
    }

    @Test
    public void wrongSmsCodeKeepsTheOldPassword() throws Exception {
        reachNewPassword(false);
        assertTrue(app.runUntil(3000, () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(app.topFragment() instanceof ResetPwdFragment);
        // The user's password stays at its seeded value after the refused reset.
        assertEquals("123456", app.backend.state.userByPhone(PHONE).password);
    }
}

/*
 * Covers registration from the login screen: phone, picture code, SMS code sent for the "register"
 * purpose, an optional invite code, the password page and the nickname page. The happy path checks
 * the stored user, the IM account and status, and the saved nickname. The other tests check the
 * refusals in order: an already-registered phone, a missing or unknown invite code, a wrong SMS
 * code and bad passwords. The warning helper reads the inline warning rows the register page uses
 * instead of toasts.
 */
package com.pelrevel.nim.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.login.ui.PwdSetFragment;
import com.pelrevel.nim.module.login.ui.RegisterFragment;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.mine.ui.EditNameFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendState;

/** Registering: phone, SMS code and invite code, then the password, then the nickname. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13700000000";
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** From the login screen to the register page, with the SMS code for phone sent and typed. */
    private void reachRegisterWithCode(String phone) throws Exception {
        app.openLoginScreen();
        app.click(R.id.btn_register);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof RegisterFragment));
        app.type(R.id.edt_phone, phone);
        LoginSteps.typePictureCode(app, true).findViewById(R.id.tv_sure).performClick();
        assertTrue(app.runUntil(3000, () -> app.backend.state.login.smsCode("register", phone) != null));
        // Register codes are keyed by the "register" purpose and the phone, separate from login
        // and reset codes.
        app.type(R.id.edt_code, app.backend.state.login.smsCode("register", phone));
    }

    /**
     * Returns the warning text only while its parent row is visible, and an empty string
     * otherwise, so text left in a hidden row never counts as shown.
     */
    private String warning(int id) {
        View row = (View) app.view(id).getParent();
        return row.getVisibility() == View.VISIBLE ? ((TextView) app.view(id)).getText().toString() : "";
    }

    @Test
    public void newAccountIsCreatedLoggedInAndNamed() throws Exception {
        reachRegisterWithCode(PHONE);
        app.click(R.id.btn_next);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof PwdSetFragment));
        app.type(R.id.edt_pwd, "abc123");
        app.type(R.id.edt_pwd_again, "abc123");
        app.click(R.id.btn_finish);
        // Finishing the password step logs the new user in and lands on the nickname page, with a
        // 5000 ms wait for the server and IM logins.
        assertTrue(app.runUntil(5000, () -> app.topFragment() instanceof EditNameFragment));
        BackendState.User user = app.backend.state.userByPhone(PHONE);
        assertEquals("abc123", user.password);
        assertTrue(LoginManager.getInstance().isLoggedIn());
        // The IM session belongs to the user's thirdAccId, not to the phone number or userId.
        assertEquals(user.thirdAccId, NIMClient.getCurrentAccount());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());

        app.type(R.id.edt_name, "小刚");
        // The top bar's right text is the save action of the nickname page.
        app.click(R.id.topbar_item_right_text1);
        assertTrue(app.runUntil(5000, () -> app.findPage(MainFragment.class) != null));
        // The same user record fetched earlier is checked, and it now carries the saved nickname.
        assertEquals("小刚", user.userName);
    }

    @Test
    public void registeredPhoneWrongCodeAndMissingInviteCodeAreRefused() throws Exception {
        // Setting isOpenRegInvite to 1 makes the register page require an invite code, as the
        // warning below shows.
        app.backend.state.login.isOpenRegInvite = 1;
        app.openLoginScreen();
        app.click(R.id.btn_register);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof RegisterFragment));
        // a phone already registered gets no code
        app.type(R.id.edt_phone, "13800000000");
        LoginSteps.typePictureCode(app, true).findViewById(R.id.tv_sure).performClick();
        assertTrue(app.runUntil(3000, () -> "该手机号已注册".equals(warning(R.id.tv_warn_phone))));
        // The refusal happens before any code is issued, so no register code exists for that
        // phone.
        assertEquals(null, app.backend.state.login.smsCode("register", "13800000000"));

        app.type(R.id.edt_phone, PHONE);
        LoginSteps.typePictureCode(app, true).findViewById(R.id.tv_sure).performClick();
        assertTrue(app.runUntil(3000, () -> app.backend.state.login.smsCode("register", PHONE) != null));
        // the invite code is asked for
        app.type(R.id.edt_code, app.backend.state.login.smsCode("register", PHONE));
        app.click(R.id.btn_next);
        // Checked without waiting: an empty invite code is caught locally, before any request is
        // made.
        assertEquals("请输入邀请码", warning(R.id.tv_warn_invite_code));
        // an unknown inviter
        app.type(R.id.edt_invite_code, "99999");
        app.click(R.id.btn_next);
        // An unknown inviter is only known after the server answers, hence the poll.
        assertTrue(app.runUntil(3000, () -> "邀请码无效".equals(warning(R.id.tv_warn_invite_code))));
        // a wrong SMS code
        app.type(R.id.edt_invite_code, app.backend.state.userByPhone("13900000000").userId);
        // A code that always differs from the issued one: 111111 when it is 000000, else 000000.
        app.type(R.id.edt_code, "000000".equals(app.backend.state.login.smsCode("register", PHONE)) ? "111111" : "000000");
        app.click(R.id.btn_next);
        assertTrue(app.runUntil(3000, () -> "验证码错误".equals(warning(R.id.tv_warn_code))));
        assertTrue(app.topFragment() instanceof RegisterFragment);
        // No user exists for the phone, so a refused step leaves no half-made account.
        assertEquals(null, app.backend.state.userByPhone(PHONE));
    }

    @Test
    public void passwordsThatDifferOrAreNotLettersAndDigitsAreRefused() throws Exception {
        reachRegisterWithCode(PHONE);
        app.click(R.id.btn_next);
        assertTrue(app.runUntil(3000, () -> app.topFragment() instanceof PwdSetFragment));
        app.type(R.id.edt_pwd, "abc123");
        app.type(R.id.edt_pwd_again, "abc124");
        app.click(R.id.btn_finish);
        // Mismatch is checked first, and the toast appears synchronously on the click.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        app.type(R.id.edt_pwd, "abc_123");
        app.type(R.id.edt_pwd_again, "abc_123");
        app.click(R.id.btn_finish);
        // Only letters and digits are allowed, so the underscore is refused.
        assertEquals("密码只能是字母和数字", ShadowToast.getTextOfLatestToast());
        app.type(R.id.edt_pwd, "abcdefghij0123456789x");
        app.type(R.id.edt_pwd_again, "abcdefghij0123456789x");
        app.click(R.id.btn_finish);
        // Twenty-one characters exceed the 20-character limit.
        assertEquals("密码不能多于20位数", ShadowToast.getTextOfLatestToast());
        app.run(500);
        // After all three refusals, nothing was registered and the page did not move on.
        assertEquals(null, app.backend.state.userByPhone(PHONE));
        assertTrue(app.topFragment() instanceof PwdSetFragment);
    }
}

/*
 * Final step of sign-up: sets a password for the phone, SMS code and invite code passed in through
 * the fragment arguments, then asks the presenter to register. The calls run in a fixed order:
 * submit calls register, the presenter answers with onLoginSuccess, which saves the login data and
 * calls requestMenuTabs, and onMenuTabsReceived saves the tabs and jumps to the name-edit screen,
 * popping back to LoginFragment. The two text watchers keep the finish button enabled only while
 * both fields hold at least 6 characters. The full checks run only when the button is tapped.
 */
package com.pelrevel.nim.module.login.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.EditNameFragment;
import com.pelrevel.nim.mvp.login.presenter.PwdSetPresenter;
import com.pelrevel.nim.mvp.login.view.PwdSetView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.SharedPrefsUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置密码
 */
public class PwdSetFragment extends BaseMvpFragment2<PwdSetPresenter> implements PwdSetView {

    /**
     * Argument keys for newInstance and initData. KEY_PHONE is also reused as the SharedPrefs key
     * under which onLoginSuccess stores the phone.
     */
    private static final String KEY_PHONE = "PHONE_KEY";
    private static final String KEY_CODE = "CODE_KEY";
    private static final String KEY_INVITE_CODE = "INVITE_CODE_KEY";

    @BindView(R.id.edt_pwd)
    EditText mEdtPwd;
    @BindView(R.id.iv_clear_pwd)
    ImageView mIvClearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mIvShowPwd;
    @BindView(R.id.iv_clear_pwd_again)
    ImageView mIvClearPwdAgain;
    @BindView(R.id.edt_pwd_again)
    EditText mEdtPwdAgain;
    @BindView(R.id.tv_user_agreement)
    AlphaTextView mTvUserAgreement;
    @BindView(R.id.btn_finish)
    Button mBtnRegister;

    /**
     * Filled only in initData, with "" for any missing key. They stay null if the fragment has no
     * arguments bundle.
     */
    private String phone;
    private String code;
    private String inviteCode;

    /**
     * 更新注册按钮是否可点击
     */
    private void updateRegisterButton() {
        String pwd = mEdtPwd.getText().toString();
        String pwdAgain = mEdtPwdAgain.getText().toString();
        // This is only a quick gate on length: equality, the 20-character maximum and the
        // character set are left to submit. For example, "abc123" and "abc12" keep the button
        // disabled, while "abc123" and "xyz789" enable it even though they differ.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain) || pwd.length() < 6 || pwdAgain.length() < 6) {
            mBtnRegister.setEnabled(false);
        } else {
            mBtnRegister.setEnabled(true);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast: both fields
     * non-empty, then equal, then at least 6 characters, then at most 20, then the character set.
     * Only then is register called.
     */
    private void submit() {
        // validate
        String pwd = mEdtPwd.getText().toString();
        String pwdAgain = mEdtPwdAgain.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(pwdAgain)) {
            showToast("请再次输入密码");
            return;

        }
        if (!pwd.equals(pwdAgain)) {
            showToast("两次密码输入不一致");
            return;
        }
        // Because the fields are already known to be equal, checking pwd's length covers both. For
        // example, a 5-character pair fails here, and a 21-character pair fails at the next check.
        if (pwd.length() < 6) {
            showToast("密码不能少于6位数");
            return;
        }
        if(pwd.length()>20){
            showToast("密码不能多于20位数");
            return;
        }
        // Runs after the length checks, so only characters other than ASCII letters and digits
        // get this message.
        if (!isValidPwd(pwd)) {
            showToast("密码只能是字母和数字");
            return;
        }


        // The arguments are passed in the order phone, password, code, invite code. The result
        // comes back through onLoginSuccess.
        mPresenter.register(phone, pwd, code, inviteCode);
    }

    /**显示或隐藏密码*/
    private void togglePwdVisibility() {
        // The caret position is saved because swapping the transformation method can move it. Only
        // the first field's selection is restored.
        int pwdSelection = mEdtPwd.getSelectionStart();

        // An identity comparison works because getInstance returns a shared instance. Both fields
        // always switch together, and the eye icon changes to match the new state.
        if (mEdtPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance() ) {
            mIvShowPwd.setImageResource(R.mipmap.ic_xsmm);
            mEdtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEdtPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvShowPwd.setImageResource(R.mipmap.ic_ycmm);
            mEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEdtPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mEdtPwd.setSelection(pwdSelection);
    }

    public static PwdSetFragment newInstance(String phone, String code, String inviteCode) {

        // The three values travel in the arguments bundle so that initData can read them back
        // under the same keys.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        bundle.putString(KEY_CODE, code);
        bundle.putString(KEY_INVITE_CODE, inviteCode);

        PwdSetFragment fragment = new PwdSetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pwd_set;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // A missing key yields "", not null.
            phone = getArguments().getString(KEY_PHONE, "");
            code = getArguments().getString(KEY_CODE, "");
            inviteCode = getArguments().getString(KEY_INVITE_CODE, "");
        }

        // The HTML font tag colours only the agreement words. The whole text view opens
        // AgreementFragment when tapped.
        String str = "注册代表您已经阅读并同意<font color='#09BB07'>用户协议</font>";
        mTvUserAgreement.setText(Html.fromHtml(str));
    }

    @Override
    protected void initEvents() {

    }

    /**
     * 判断是否是密码
     */
    public boolean isValidPwd(String pwd) {
        // This check enforces 6 to 20 ASCII letters or digits by itself. When it is called from
        // submit, the lengths are already checked, so only the character set can fail here. For
        // example, "abc12!" fails and "abc123" passes.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        // 创建Matcher对象
        Matcher matcher = pattern.matcher(pwd);
        // 返回匹配结果
        return matcher.matches();
    }

    @Override
    public void onMenuTabsReceived(List<MenuTabEntity> menuTabList, String localMD5) {
        /*弹出个人资料窗口*/
        startWithPopTo(EditNameFragment.newInstance("REGISTER_KEY", ""), LoginFragment.class, true);
        // The screen change is requested before the tab list is saved under "user_meun_tab".
        SharedPrefsUtil.saveList(context, "user_meun_tab", menuTabList);
    }

    @OnTextChanged(R.id.edt_pwd_again)
    void onPwdAgainChanged(CharSequence text) {
        // The clear icon is shown only while the field has text. The button state is then
        // re-evaluated on every edit.
        if (!TextUtils.isEmpty(text.toString())) {
            mIvClearPwdAgain.setVisibility(View.VISIBLE);
        } else {
            mIvClearPwdAgain.setVisibility(View.GONE);
        }
        updateRegisterButton();
    }

    @OnTextChanged(R.id.edt_pwd)
    void onPwdChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())) {
            mIvClearPwd.setVisibility(View.VISIBLE);
        } else {
            mIvClearPwd.setVisibility(View.GONE);
        }
        updateRegisterButton();
    }

    /**
     * A single handler serves all six clickable views, each routed by its id.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear_pwd, R.id.iv_clear_pwd_again, R.id.iv_show_pwd, R.id.btn_finish, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.iv_clear_pwd:
                mEdtPwd.setText("");
                break;
            case R.id.iv_clear_pwd_again:
                mEdtPwdAgain.setText("");
                break;
            case R.id.iv_show_pwd:
                togglePwdVisibility();
                break;
            case R.id.btn_finish:
                submit();
                break;
            case R.id.tv_user_agreement:
                startFragment(AgreementFragment.newInstance());
                break;
        }
    }

    @Override
    protected PwdSetPresenter createPresenter() {
        return new PwdSetPresenter(this, this);
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        // The token and user info are saved first. Then the phone is stored under KEY_PHONE, and
        // the menu tabs are requested with userStar converted to a String. The answer arrives in
        // onMenuTabsReceived.
        LoginManager.getInstance().saveLoginInfo(loginEntity.getToken(), loginEntity.getUserInfo());

        SharedPrefsUtil.saveString(activity, KEY_PHONE, phone);

        mPresenter.requestMenuTabs(loginEntity.getUserInfo().getUserStar() + "");
    }




}

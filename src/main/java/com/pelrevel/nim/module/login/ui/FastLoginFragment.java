/*
 * Drives the SMS code login screen. The phone and code fields keep the login button and the clear
 * icons in step. The get-code button opens an image verification dialog and later a 60-second
 * countdown. Login checks the input, requests the phone state permission and hands off to the
 * presenter. A successful login saves the session and the phone number, loads menu tabs for the
 * user's star level, then switches to the main fragment and stores the tabs.
 */
package com.pelrevel.nim.module.login.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.CountdownUtil;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.api.result.entity.LoginEntity;
import com.pelrevel.nim.api.result.entity.MenuTabEntity;
import com.pelrevel.nim.dialog.SmsAttachDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.mvp.login.presenter.FastLoginPresenter;
import com.pelrevel.nim.mvp.login.view.FastLoginView;
import com.pelrevel.nim.network.ServerUrls;

import java.util.List;

/**
 * 快速登录界面
 */

public class FastLoginFragment extends BaseMvpFragment2<FastLoginPresenter> implements FastLoginView {

    public static FastLoginFragment newInstance() {
        Bundle args = new Bundle();
        FastLoginFragment fragment = new FastLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_clear_code)
    ImageView mIvClearCode;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;

    @BindView(R.id.tv_user_agreement)
    AlphaTextView mTvUserAgreement;

    String pendingPhone;

    @Override
    protected FastLoginPresenter createPresenter() {
        return new FastLoginPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fast_login;
    }

    @Override
    protected void initViews() {

    }

    /**
     * The button state is only a hint: it is enabled when both fields are non-empty, and doLogin
     * still checks the phone length.
     */
    private void updateLoginButtonState() {
        final String phone = mEtPhone.getText().toString();
        final String code = mEtCode.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    private void doLogin() {
        final String phone = mEtPhone.getText().toString();
        final String code = mEtCode.getText().toString();
        // A phone number must be exactly 11 characters, so a 10-digit entry, for example, is
        // refused here before any permission request.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }

        // The login continues in PhoneStatePermissionConsumer, which receives the phone and code
        // along with the result of the READ_PHONE_STATE request.
        com.tbruyelle.rxpermissions2.RxPermissions requester = new com.tbruyelle.rxpermissions2.RxPermissions(mActivity);
        requester.request(Manifest.permission.READ_PHONE_STATE).subscribe(new PhoneStatePermissionConsumer(this, phone, code));
    }

    private void sendSmsCode() {
        final String phone = mEtPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showMessage("请输入正确的手机号码");
            return;
        }
        // A single random UUID goes into the image URL's ID parameter and is also handed to the
        // dialog, tying the shown image to this request.
        final String uuid = StringUtil.get36UUID();
        final SmsAttachDialog dialog = new SmsAttachDialog(mActivity);
        dialog.setDismissible(false);
        dialog.showAttachImage(ServerUrls.PRIMARY_URL + ServerUrls.APP_PATH + "frontEnd/getSmsAttach?ID=" + uuid, uuid);
        dialog.setCallback(new SmsCodeCallback(this, phone, dialog));
        dialog.setDismissible(false);
        dialog.showDialog();
    }

    @Override
    protected void initListeners() {
        // Html.fromHtml turns the font tag into a colored span over the terms part of the
        // sentence.
        final String text = "登录即代表阅读并同意<font color='#09BB07'>服务条款</font>";
        mTvUserAgreement.setText(Html.fromHtml(text));
    }

    @Override
    public void startCountdown() {
        // The shared countdown state is reset before a new 60-second run starts on mBtnGetCode.
        // The button shows the remaining seconds and then returns to the get-code label.
        CountdownUtil.reset();
        DateUtil.startCountdown(mBtnGetCode, 60L, "秒后重新获取", "获取验证码", this);
    }

    /**
     * The presenter takes md5 first, so its argument order differs from this method's.
     */
    void requestLogin(String phone, String smsCode, String md5) {
        mPresenter.login(md5, phone, smsCode);
    }

    /**
     * The clear icon shows only while the phone field has text, and every edit recomputes the
     * login button state.
     */
    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged(CharSequence text) {
        if (TextUtils.isEmpty(text.toString())) {
            mIvClearPhone.setVisibility(View.GONE);
        } else {
            mIvClearPhone.setVisibility(View.VISIBLE);
        }
        updateLoginButtonState();
    }

    @OnTextChanged(R.id.et_code)
    void onPwdChanged(CharSequence text) {
        if (TextUtils.isEmpty(text.toString())) {
            mIvClearCode.setVisibility(View.GONE);
        } else {
            mIvClearCode.setVisibility(View.VISIBLE);
        }
        updateLoginButtonState();
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        // The token and user info are saved before the menu tabs load. The star level is turned
        // into a string by concatenating it to an empty string.
        LoginManager.getInstance().saveLogin(loginEntity.getToken(), loginEntity.getUserInfo());
        SharedPrefsUtil.putString(mContext, "PHONE_KEY", mEtPhone.getText().toString());
        mPresenter.loadMenuTabs("" + loginEntity.getUserInfo().getUserStar());
    }

    @Override
    public void onMenuTabs(List<MenuTabEntity> list, String json) {
        // Navigation to MainFragment happens only after the tabs arrive. The tabs are then saved
        // under the key user_meun_tab, spelled as it stands.
        final MainFragment fragment = MainFragment.newInstance(true);
        switchFragment(fragment, LoginFragment.class, true);
        SharedPrefsUtil.putList(mActivity, "user_meun_tab", list);
    }

    @OnClick({R.id.btn_login, R.id.btn_get_code, R.id.btn_register, R.id.iv_clear_code, R.id.iv_clear_phone, R.id.iv_fast_login, R.id.tv_fast_login, R.id.tv_question, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        // Both fast login views share one case, which pops this fragment.
        switch (view.getId()) {
            case R.id.iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.iv_clear_code:
                mEtCode.setText("");
                break;
            case R.id.btn_get_code:
                sendSmsCode();
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.btn_register:
                openFragment(RegisterFragment.newInstance());
                break;
            case R.id.tv_user_agreement:
                openFragment(AgreementFragment.newInstance());
                break;
            case R.id.tv_question:
                openFragment(LoginQuestionFragment.newInstance());
                break;
            case R.id.iv_fast_login:
            case R.id.tv_fast_login:
                popFragment();
                break;
        }
    }
}

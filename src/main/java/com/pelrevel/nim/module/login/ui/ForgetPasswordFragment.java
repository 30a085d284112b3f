/*
 * Runs the first step of a password reset: the user enters a phone number and an SMS code, then
 * moves on to ResetPwdFragment with both values. Typing in either field toggles that field's clear
 * icon and recomputes whether the next button is enabled. Tapping get-code checks the phone, then
 * shows an image dialog keyed by a fresh id. The dialog's callback is built with this fragment,
 * the phone and the dialog. resetPassword forwards its values to the presenter, and startCountdown
 * runs a 60-second countdown on the get-code button.
 */
package com.pelrevel.nim.module.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelrevel.nim.network.ServerUrls;
import com.pelrevel.nim.dialog.SmsAttachDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.login.presenter.ForgetPasswordPresenter;
import com.pelrevel.nim.mvp.login.view.ForgetPasswordView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DateUtil;

public class ForgetPasswordFragment extends BaseMvpFragment2<ForgetPasswordPresenter> implements ForgetPasswordView {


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
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static ForgetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        ForgetPasswordFragment fragment = new ForgetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * 实时更新下一步按钮状态
     */
    private void updateNextButtonState() {
        // The button needs only both fields non-empty; phone length is checked separately when
        // next is tapped.
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    /**
     * 提交重置密码验证
     */
    private void submitResetPassword() {
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();

        // Only the length is checked, not that the characters are digits: "1380000000" (10
        // characters) gets the toast, while any 11-character text passes.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        // The code is not checked here; phone and code are handed to ResetPwdFragment as entered.
        startFragment(ResetPwdFragment.newInstance(phone, code));
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        String phone = mEtPhone.getText().toString();

        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号码");
            return;
        }

        // The same id goes into the image URL's ID query parameter and into showAttachImage, tying
        // the shown image to this request.
        String uid = StringUtil.get36UUID();
        SmsAttachDialog attachDialog = new SmsAttachDialog(mActivity);
        attachDialog.setOutsideCancelable(false);
        String url = ServerUrls.PRIMARY_URL + ServerUrls.APP_PATH + "frontEnd/getSmsAttach?ID="
                + uid;
        attachDialog.showAttachImage(url, uid);

        // The phone is captured at the moment of the click, so edits made while the dialog is open
        // do not reach the callback.
        attachDialog.setCallback(new ForgetSmsAttachListener(this, phone, attachDialog));

        attachDialog.setOutsideCancelable(false);
        attachDialog.showDialog();
    }

    /**
     * Package-private so ForgetSmsAttachListener, in the same package, can call it. The presenter
     * takes the arguments in a different order: attachCode, then phone, then code.
     */
    void resetPassword(final String phone, final String code, final String attachCode) {
        mPresenter.sendSmsCode(attachCode, phone, code);
    }

    /**
     * 开始验证码倒计时
     */
    @Override
    public void startCountdown() {
        DateUtil.countDown(mBtnGetCode, 60L, "秒后重新获取",
                "获取验证码", this);
    }


    /**
     * The clear icon is visible exactly when the phone field has text. An empty field hides it
     * with GONE, which also frees its layout space.
     */
    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged(CharSequence s) {
        if (!TextUtils.isEmpty(s.toString())) {
            mIvClearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvClearPhone.setVisibility(View.GONE);
        }
        updateNextButtonState();
    }

    @OnTextChanged(R.id.et_code)
    void onPwdChanged(CharSequence s) {
        if (!TextUtils.isEmpty(s.toString())) {
            mIvClearCode.setVisibility(View.VISIBLE);
        } else {
            mIvClearCode.setVisibility(View.GONE);
        }
        updateNextButtonState();
    }


    /**
     * iv_back has no field and is handled only here; both clear icons set their field to "", which
     * fires the text-changed handlers and hides the icon again.
     */
    @OnClick({R.id.iv_back, R.id.iv_clear_phone, R.id.iv_clear_code,
            R.id.btn_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popFragment();
                break;
            case R.id.iv_clear_phone:
                mEtPhone.setText("");
                break;
            case R.id.iv_clear_code:
                mEtCode.setText("");
                break;
            case R.id.btn_get_code:
                sendSmsCode();
                break;
            case R.id.btn_next:
                submitResetPassword();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        // The fragment is passed for both constructor arguments.
        return new ForgetPasswordPresenter(this, this);
    }

}

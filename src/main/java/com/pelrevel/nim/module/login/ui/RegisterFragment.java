/*
 * First step of sign-up: collects a phone number, an SMS code and an invite code that the server
 * can make required. initEvents asks the presenter for invite info, and showInviteInfo or
 * hideInviteCode then set inviteCodeRequired. That flag drives both the enabled state of the next
 * button and the checks in onNextClicked. The get-code button checks the phone, shows a captcha
 * image dialog and passes the entered captcha to the presenter's register call, which is answered
 * through startCountdown or the error views. The next button calls verifyCode, whose outcome
 * arrives as navigateToPwdSet or as a show*Error callback.
 */
package com.pelrevel.nim.module.login.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.api.result.entity.InviteInfoEntity;
import com.pelrevel.nim.dialog.SmsAttachDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.login.presenter.RegisterPresenter;
import com.pelrevel.nim.mvp.login.view.RegisterView;
import com.pelrevel.nim.network.ServerUrls;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DateUtil;

/**
 * 注册
 */
public class RegisterFragment extends BaseMvpFragment2<RegisterPresenter> implements RegisterView {

    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView mIvClearPhone;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.iv_clear_code)
    ImageView mIvClearCode;
    @BindView(R.id.tv_user_agreement)
    AlphaTextView mTvUserAgreement;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;
    @BindView(R.id.iv_clear_invite_code)
    ImageView mIvClearInviteCode;
    @BindView(R.id.tv_warn_phone)
    TextView mTvWarnPhone;
    @BindView(R.id.layout_warn_phone)
    LinearLayout mLayoutWarnPhone;
    @BindView(R.id.layout_warn_code)
    LinearLayout mLayoutWarnCode;
    @BindView(R.id.layout_warn_invite_code)
    LinearLayout mLayoutWarnInviteCode;
    @BindView(R.id.tv_warn_code)
    TextView mTvWarnCode;
    @BindView(R.id.tv_warn_invite_code)
    TextView mTvWarnInviteCode;
    @BindView(R.id.layout_invite_code)
    LinearLayout layout_invite_code;
    @BindView(R.id.line3)
    View line3;

    // 邀请码是否显示并且必须
    private boolean inviteCodeRequired = false;

    /**
     * 更新下一步按钮是否可用
     */
    private void updateNextButton() {
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString();
        String inviteCode = mEdtInviteCode.getText().toString();
        // When the invite code is required, all three fields must be non-empty. Otherwise only
        // phone and code are needed. For example, a filled phone and code with an empty invite
        // code disable the button only when the code is required.
        if (inviteCodeRequired) {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(inviteCode)) {
                mBtnNext.setEnabled(false);
            } else {
                mBtnNext.setEnabled(true);
            }
        } else {
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
                mBtnNext.setEnabled(false);
            } else {
                mBtnNext.setEnabled(true);
            }
        }
    }

    /**
     * The arguments bundle is empty. The fragment takes nothing from its caller.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initData() {
        String str = "注册代表您已经阅读并同意<font color='#09BB07'>用户协议</font>";
        mTvUserAgreement.setText(Html.fromHtml(str));
    }

    @Override
    protected void initEvents() {
        // Until this answer arrives, inviteCodeRequired is false, so the next button needs only
        // phone and code.
        mPresenter.loadInviteInfo();
    }

    private void onNextClicked() {
        String phone = mEdtPhone.getText().toString();
        String code = mEdtCode.getText().toString();
        String inviteCode = mEdtInviteCode.getText().toString();

        // The check counts characters only. Any 11-character entry passes, while a 10-character
        // one shows the phone warning and stops the submit.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            mLayoutWarnPhone.setVisibility(View.GONE);
        } else {
            mLayoutWarnPhone.setVisibility(View.VISIBLE);
            mTvWarnPhone.setText("请输入正确的手机号码");
            return;
        }

        // The phone warning was already hidden above, so at most the code warning is shown from
        // this point on.
        if (TextUtils.isEmpty(code)) {
            mLayoutWarnCode.setVisibility(View.VISIBLE);
            mTvWarnCode.setText("请输入验证码");
            return;
        } else {
            mLayoutWarnCode.setVisibility(View.GONE);
        }


        // An empty invite code blocks the submit only when it is required.
        if (inviteCodeRequired) {
            if (TextUtils.isEmpty(inviteCode)) {
                mLayoutWarnInviteCode.setVisibility(View.VISIBLE);
                mTvWarnInviteCode.setText("请输入邀请码");
                return;
            }
        }
        // The invite code is still passed on when it is not required, in which case it may be "".
        mLayoutWarnInviteCode.setVisibility(View.GONE);

        mPresenter.verifyCode(phone, code, inviteCode);

    }

    /**
     * 填写完手机号, 点击获取验证码
     */
    private void requestSmsCode() {

        String phone = mEdtPhone.getText().toString();


        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            mLayoutWarnPhone.setVisibility(View.GONE);
        } else {
            mLayoutWarnPhone.setVisibility(View.VISIBLE);
            mTvWarnPhone.setText("请输入正确的手机号码");
            return;
        }

        // A new id is made on every tap. It appears in the image URL as ID and is handed to the
        // dialog, which returns it with the typed captcha.
        final String uuid = StringUtil.get36UUID();

        SmsAttachDialog dialog = new SmsAttachDialog(context);
        // Tapping outside does not close the dialog. It closes only through its buttons.
        dialog.setOutsideCancelable(false);
        // The image address is built from the ServerUrls base and app path plus the captcha id.
        dialog.showAttachImage(ServerUrls.PRIMARY_URL + ServerUrls.APP_PATH + "frontEnd/getSmsAttach?ID=" + uuid, uuid);
        // The lambda captures the phone value read at tap time, so later edits to the field do not
        // change what is sent.
        dialog.setCallback((captcha, captchaId) -> {
            // Cancel reports two empty strings; nothing is sent then.
            if (!TextUtils.isEmpty(captcha)) {
                // The captcha id goes into doRegister's third parameter, named inviteCode.
                doRegister(phone, captcha, captchaId);
            }
        });
        dialog.showDialog();

    }

    private void doRegister(String phone, String code, String inviteCode) {
        // The arguments are reordered here: the captcha id, named inviteCode, is passed first,
        // then the phone, then the captcha text named code.
        mPresenter.register(inviteCode, phone, code);
    }

    @Override
    public void showInviteCodeError(String reason) {
        // The presenter's reason is shown as is in the invite warning row.
        mLayoutWarnInviteCode.setVisibility(View.VISIBLE);
        mTvWarnInviteCode.setText(reason);
    }

    @Override
    public void hideInviteCode(String code) {
        // INVISIBLE keeps the row's space in the layout. Clearing the flag drops the invite code
        // from the next button's rule right away.
        inviteCodeRequired = false;
        layout_invite_code.setVisibility(View.INVISIBLE);
        line3.setVisibility(View.INVISIBLE);
        updateNextButton();

    }

    @Override
    public void startCountdown() {
        // The phone warning is hidden, then the get-code button shows a 60-step countdown with the
        // two labels passed to DateUtil.
        mLayoutWarnPhone.setVisibility(View.GONE);
        // start countdown
        DateUtil.startCountDown(mBtnGetCode, 60L, "秒后重新获取", "获取验证码", this);
    }

    @OnTextChanged(R.id.edt_invite_code)
    void onInviteCodeChanged(CharSequence text) {
        // The three watchers differ only in which clear icon they toggle. Each one re-evaluates
        // the next button.
        if (!TextUtils.isEmpty(text.toString())) {
            mIvClearInviteCode.setVisibility(View.VISIBLE);
        } else {
            mIvClearInviteCode.setVisibility(View.GONE);
        }
        updateNextButton();
    }

    @OnTextChanged(R.id.edt_code)
    void onCodeChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())) {
            mIvClearCode.setVisibility(View.VISIBLE);
        } else {
            mIvClearCode.setVisibility(View.GONE);
        }
        updateNextButton();
    }

    @OnTextChanged(R.id.edt_phone)
    void onPhoneChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())) {
            mIvClearPhone.setVisibility(View.VISIBLE);
        } else {
            mIvClearPhone.setVisibility(View.GONE);
        }
        updateNextButton();
    }

    @OnClick({R.id.iv_back, R.id.btn_get_code, R.id.iv_clear_phone, R.id.iv_clear_code, R.id.btn_next, R.id.tv_user_agreement, R.id.iv_clear_invite_code})
    public void onViewClicked(View view) {
        // One handler serves seven clickable views, each routed by its id.
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.btn_get_code:
                /*获取验证码*/
                requestSmsCode();
                break;
            case R.id.iv_clear_phone:
                mEdtPhone.setText("");
                break;
            case R.id.iv_clear_code:
                mEdtCode.setText("");
                break;
            case R.id.btn_next:
                /*进入下一步, 设置密码*/
                onNextClicked();
                break;
            case R.id.tv_user_agreement:
                /*阅读用户协议*/
                startFragment(AgreementFragment.newInstance());
                break;
            case R.id.iv_clear_invite_code:
                mEdtInviteCode.setText("");
                break;
        }
    }


    @Override
    public void showCodeError(String reason) {
        // The reason strings for this method and showPhoneError come from the presenter and are
        // shown unchanged.
        mLayoutWarnCode.setVisibility(View.VISIBLE);
        mTvWarnCode.setText(reason);
    }

    @Override
    public void showPhoneError(String reason) {
        mLayoutWarnPhone.setVisibility(View.VISIBLE);
        mTvWarnPhone.setText(reason);
    }

    /**
     * 进入密码设置界面
     */
    @Override
    public void navigateToPwdSet(String phone, String code, String inviteCode) {
        // All warning rows are cleared before leaving, so the screen is clean if the user comes
        // back. The three values become PwdSetFragment's arguments and later its register call.
        mLayoutWarnPhone.setVisibility(View.GONE);
        mLayoutWarnCode.setVisibility(View.GONE);
        mLayoutWarnInviteCode.setVisibility(View.GONE);

        /*进入下一步, 设置密码*/
        startFragment(PwdSetFragment.newInstance(phone, code, inviteCode));
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    public void showInviteInfo(InviteInfoEntity inviteInfoEntity) {
        // A null response leaves the flag and the layout unchanged, but the button is still
        // re-evaluated below.
        if (inviteInfoEntity != null) {
            // Only the value 1 makes the invite code required. Any other value hides the row.
            if (inviteInfoEntity.getIsOpenRegInvite() == 1) {
                // need invite
                layout_invite_code.setVisibility(View.VISIBLE);
                inviteCodeRequired = true;

            } else {
                //no need invite
                inviteCodeRequired = false;
                layout_invite_code.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
            }
        }
        // This runs in every branch, so the next button matches the new rule as soon as the invite
        // info arrives.
        updateNextButton();
    }
}

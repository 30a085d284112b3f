/*
 * Lets the user enter a six-character payment password and its confirmation, then hands the
 * password to the presenter. Typing in either field shows or hides that field's clear icon. The
 * confirm button checks length and match before calling setPayPwd. On success the cached user info
 * is marked as having a payment password and saved. The type argument from newInstance then
 * decides whether the wallet screen replaces this one or the screen simply closes.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.mvp.mine.presenter.SetPayPwdPresenter;
import com.pelrevel.nim.mvp.mine.view.ChangePwdView;
import com.pelrevel.library.base.BaseMvpFragment2;

public class SetPayPwdFragment extends BaseMvpFragment2<SetPayPwdPresenter> implements ChangePwdView {


    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_sure)
    EditText mEtPwdSure;
    @BindView(R.id.iv_clear1)
    ImageView mIvClear1;
    @BindView(R.id.iv_clear2)
    ImageView mIvClear2;

    private static final String TYPE_KEY = "KEY_TYPE";

    /**
     * Read from arguments in initView. Type 0, which is also the default when the argument is
     * absent, opens the wallet after success.
     */
    private int type;

    @Override
    protected void initView() {
        if (getArguments() != null) {
            type = this.getArguments().getInt(TYPE_KEY, 0);
        }
        mTopBar.setTitle("设置支付密码");
        mTopBar.getBackView().setOnClickListener(v -> {
            pop();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_pay_pwd;
    }

    @Override
    protected SetPayPwdPresenter createPresenter() {
        return new SetPayPwdPresenter(this, this);
    }

    public static SetPayPwdFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        SetPayPwdFragment fragment = new SetPayPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the first field's clear icon only while that field holds text.
     */
    @OnTextChanged(R.id.et_pwd)
    void onPhoneChanged(CharSequence phone) {
        if (!TextUtils.isEmpty(phone.toString())) {
            mIvClear1.setVisibility(View.VISIBLE);
        } else {
            mIvClear1.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same rule to the confirmation field's clear icon.
     */
    @OnTextChanged(R.id.et_pwd_sure)
    void onPwdChanged(CharSequence pwd) {
        if (!TextUtils.isEmpty(pwd.toString())) {
            mIvClear2.setVisibility(View.VISIBLE);
        } else {
            mIvClear2.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_clear1, R.id.iv_clear2, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear1:
                mEtPwd.setText("");
                break;
            case R.id.iv_clear2:
                mEtPwdSure.setText("");
                break;
            case R.id.btn_sure:
                String pwd = mEtPwd.getText().toString();
                String pwdConfirm = mEtPwdSure.getText().toString();

                // Only the length is checked here; for example, "12345" is rejected before the
                // match check runs.
                if (pwd.length() != 6) {
                    showToast("密码必须由6位数字组成");
                    return;
                }
                // Exact string comparison, so "123456" against "123457" stops here.
                if (!pwd.equals(pwdConfirm)) {
                    showToast("两次密码输入不一致");
                    return;
                }
                // Skips the request when no presenter is attached.
                if (mPresenter != null) {
                    mPresenter.setPayPwd(pwd);
                }
                break;
        }
    }

    @Override
    public void onSetSuccess() {
        showToast("设置成功");
        LoginManager.getInstance();
        // Marks the cached user as having a payment password and persists that change.
        LoginManager.getUserInfo().setIsSetPayPwd(1);
        LoginManager.getInstance().saveUserInfo();
        // Type 0 swaps this screen for a new wallet screen; any other type returns to the previous
        // screen.
        if(type == 0) {
            startWithPop(WalletFragment.newInstance());
        } else {
            pop();
        }
    }

}

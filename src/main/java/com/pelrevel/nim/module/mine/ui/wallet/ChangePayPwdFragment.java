/*
 * Lets the user change a payment password of six characters. The page has three input fields, each
 * with a clear icon that is shown only while its field has text, plus a forgot-password tip dialog
 * and a submit button. The view binding routes clicks to onViewClicked and text changes to the
 * three text-change methods. submitPwdChange checks the input locally and then hands the old and
 * new passwords to ChangePwdPresenter.changePayPwd. The presenter reports back through
 * onPwdChangeSuccess, which shows a toast and closes the page.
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
import com.pelrevel.nim.dialog.TipSureDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.mvp.account.presenter.ChangePwdPresenter;
import com.pelrevel.nim.mvp.mine.view.ChangePwdView;

import com.pelrevel.library.base.BaseMvpFragment2;

/**
 * 修改支付密码
 */
public class ChangePayPwdFragment extends BaseMvpFragment2<ChangePwdPresenter> implements ChangePwdView {

    /**
     * Builds the fragment with an empty argument bundle; this class never reads anything from it.
     */
    public static ChangePayPwdFragment newInstance() {
        Bundle args = new Bundle();
        ChangePayPwdFragment fragment = new ChangePayPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.top_bar) TopBar mTopBar;
    @BindView(R.id.et_pwd_old) EditText mEtPwdOld;
    @BindView(R.id.et_pwd_new) EditText mEtPwdNew;
    @BindView(R.id.et_pwd_sure) EditText mEtPwdSure;
    @BindView(R.id.iv_clear1) ImageView mIvClear1;
    @BindView(R.id.iv_clear2) ImageView mIvClear2;
    @BindView(R.id.iv_clear3) ImageView mIvClear3;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pay_pwd;
    }

    @Override
    protected ChangePwdPresenter createPresenter() {
        // This fragment is passed for both constructor parameters; the presenter's success result
        // comes back to onPwdChangeSuccess.
        return new ChangePwdPresenter(this, this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mTopBar.setTitle("修改支付密码");
        // The back view's click goes to a ChangePwdBackListener built around this fragment.
        mTopBar.getBackView().setOnClickListener(new ChangePwdBackListener(this));
    }

    @Override
    public void onPwdChangeSuccess() {
        showToast("修改成功");
        closePage();
    }

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tv_forget,R.id.iv_clear1,R.id.iv_clear2,R.id.iv_clear3,R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget://忘记支付密码
                showForgetPwdTip();
                break;
            case R.id.iv_clear1://清空字符串--原密码
                mEtPwdOld.setText("");
                break;
            case R.id.iv_clear2://清空字符串--新密码
                mEtPwdNew.setText("");
                break;
            case R.id.iv_clear3://清空字符串--确认密码
                mEtPwdSure.setText("");
                break;
            case R.id.btn_sure://提交
                submitPwdChange();
                break;
        }
    }

    /**
     * This watches the old-password field and toggles its clear icon: empty text hides the icon
     * with GONE, and any character shows it.
     */
    @OnTextChanged(R.id.et_pwd_old)
    void onPhoneChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())){
            //非空
            mIvClear1.setVisibility(View.VISIBLE);
        }else {
            //空
            mIvClear1.setVisibility(View.GONE);
        }

    }

    @OnTextChanged(R.id.et_pwd_new)
    void onPwdChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())){
            //非空
            mIvClear2.setVisibility(View.VISIBLE);
        }else {
            //空
            mIvClear2.setVisibility(View.GONE);
        }
    }
    @OnTextChanged(R.id.et_pwd_sure)
    void onPwdSureChanged(CharSequence text) {
        if (!TextUtils.isEmpty(text.toString())){
            //非空
            mIvClear3.setVisibility(View.VISIBLE);
        }else {
            //空
            mIvClear3.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog only informs: it shows a title, a message telling the user to find the customer
     * service account in the contacts, and a single acknowledge button.
     */
    private void showForgetPwdTip() {
        TipSureDialog dialog = new TipSureDialog(activity);
        dialog.setContentWithButton("忘记支付密码", "请到通讯录查找客服账号，联系修改您的支付密码", "知道了");
        dialog.show();
    }

    /**
     * All three fields are read as strings, so an empty field has length 0 and falls through to
     * the error toast.
     */
    private void submitPwdChange() {
        String oldPwd = mEtPwdOld.getText().toString();
        String newPwd = mEtPwdNew.getText().toString();
        String surePwd = mEtPwdSure.getText().toString();
        // Only the length is compared here, and all three must be exactly 6 characters; e.g. old
        // "123456", new "654321", confirm "654320" passes this check but is stopped by the
        // mismatch check below.
        if (oldPwd.length() == 6 && newPwd.length() == 6 && surePwd.length() == 6) {
            // The new and confirm values must match exactly before anything reaches the presenter;
            // on a mismatch the method returns without sending a request.
            if (!newPwd.equals(surePwd)) {
                showToast("两次密码输入不一致");
                return;
            }

            //提交修改支付密码
            presenter.changePayPwd(oldPwd, newPwd);
        } else {
            showToast("密码必须由6位数字组成");
        }
    }
}

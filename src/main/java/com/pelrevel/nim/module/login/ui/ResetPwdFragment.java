/*
 * Reset-password step: the user types a new password twice, and the entries are checked, then sent
 * to ResetPwdPresenter together with a phone number and code received as arguments. newInstance
 * packs phone and code into the argument Bundle, readArguments copies them into fields, and
 * submitReset passes them to resetPassword. Each text change updates a clear icon and the finish
 * button's enabled state, while the full rule check runs only on submit. onResetSuccess shows a
 * toast and returns to LoginFragment.
 */
package com.pelrevel.nim.module.login.ui;

import android.os.Bundle;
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
import com.pelrevel.nim.mvp.login.presenter.ResetPwdPresenter;
import com.pelrevel.nim.mvp.login.view.ResetPwdView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.library.base.BaseMvpFragment2;

/**
 * 重置密码
 */
public class ResetPwdFragment extends BaseMvpFragment2<ResetPwdPresenter> implements ResetPwdView {
  /**
   * Bundle keys shared by newInstance and readArguments; both must use the same strings.
   */
  static private final String phoneKeyName = "PHONE_KEY";
  static private final String codeKeyName = "CODE_KEY";

  @BindView(R.id.edt_pwd)
  EditText mEdtPwd;
  @BindView(R.id.iv_clear_pwd)
  ImageView mIvClearPwd;
  @BindView(R.id.iv_show_pwd)
  ImageView mIvShowPwd;
  @BindView(R.id.edt_pwd_again)
  EditText mEdtPwdAgain;
  @BindView(R.id.iv_clear_pwd_again)
  ImageView mIvClearPwdAgain;
  @BindView(R.id.btn_finish)
  Button mBtnFinish;
  @BindView(R.id.tv_user_agreement)
  AlphaTextView mTvUserAgreement;

  /**
   * These empty defaults stay only when there are no arguments at all; with arguments but a
   * missing key, getString returns null instead.
   */
  private String phone = "";
  private String code = "";

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_pwd_set;
  }

  @Override
  protected ResetPwdPresenter createPresenter() {
    return new ResetPwdPresenter(this, this);
  }

  @Override
  protected void readArguments() {
    // Guards against a fragment created without newInstance, where getArguments() is null.
    if (getArguments() != null) {
      phone = getArguments().getString(phoneKeyName);
      code = getArguments().getString(codeKeyName);
    }
  }

  @Override
  protected void initData() {
  }

  @Override
  public void onResetSuccess() {
    showToast("重置成功");
    backTo(LoginFragment.class, false);
  }

  @OnClick({R.id.iv_back, R.id.iv_clear_pwd, R.id.iv_show_pwd, R.id.iv_clear_pwd_again,
      R.id.btn_finish})
  public void onViewClicked(View view) {
    // Dispatches on the clicked view's id; an id not listed falls through and does nothing.
    switch (view.getId()) {
      case R.id.iv_back:
        goBack();
        break;
      case R.id.iv_clear_pwd:
        // Clearing the text fires onPwd1Changed, which hides this icon and disables the finish
        // button.
        mEdtPwd.setText("");
        break;
      case R.id.iv_show_pwd:
        togglePasswordVisible();
        break;
      case R.id.iv_clear_pwd_again:
        mEdtPwdAgain.setText("");
        break;
      case R.id.btn_finish:
        submitReset();
        break;
    }
  }

  @OnTextChanged(R.id.edt_pwd)
  void onPwd1Changed(CharSequence s) {
    // The clear icon shows only while the field has text: "a" shows it, "" hides it.
    if (!TextUtils.isEmpty(s.toString())) {
      mIvClearPwd.setVisibility(View.VISIBLE);
    } else {
      mIvClearPwd.setVisibility(View.GONE);
    }
    updateSubmitEnabled();
  }

  @OnTextChanged(R.id.edt_pwd_again)
  void onPwd2Changed(CharSequence s) {
    if (!TextUtils.isEmpty(s.toString())) {
      mIvClearPwdAgain.setVisibility(View.VISIBLE);
    } else {
      mIvClearPwdAgain.setVisibility(View.GONE);
    }
    updateSubmitEnabled();
  }

  /**
   * Enables finish only when both fields have at least 6 characters. For example, "abc123" with
   * "abc12" disables it, while "abc123" with "xyz789" enables it even though they differ. Matching
   * and the 20-character limit are left to submitReset.
   */
  private void updateSubmitEnabled() {
    String pwd1 = mEdtPwd.getText().toString();
    String pwd2 = mEdtPwdAgain.getText().toString();
    if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)
        || pwd1.length() < 6 || pwd2.length() < 6) {
      mBtnFinish.setEnabled(false);
    } else {
      mBtnFinish.setEnabled(true);
    }
  }

  private void submitReset() {
    String pwd1 = mEdtPwd.getText().toString();
    String pwd2 = mEdtPwdAgain.getText().toString();
    // Checks run in order and only the first failure shows a toast; "abc" in both fields passes
    // the empty and match checks and stops at the 6-character rule. Only pwd1's length is tested,
    // which is enough because pwd2 must equal it by then.
    if (TextUtils.isEmpty(pwd1)) {
      showToast("请输入密码");
    } else if (TextUtils.isEmpty(pwd2)) {
      showToast("请再次输入密码");
    } else if (!pwd1.equals(pwd2)) {
      showToast("两次密码输入不一致");
    } else if (pwd1.length() < 6) {
      showToast("密码不能少于6位数");
    } else if (pwd1.length() > 20) {
      showToast("密码不能多于20位数");
    } else {
      // Reached only for matching passwords of 6 to 20 characters; phone and code are the values
      // read from the arguments.
      mPresenter.resetPassword(phone, code, pwd1);
    }
  }

  private void togglePasswordVisible() {
    // Saved because swapping the transformation method can move the cursor; it is restored on the
    // first field only.
    int cursorPos = mEdtPwd.getSelectionStart();
    // The first field's current method decides the new state for both fields. The reference
    // comparison works because PasswordTransformationMethod.getInstance returns one shared
    // instance.
    if (mEdtPwd.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
      // Revealing: the icon changes and both fields switch to plain text.
      mIvShowPwd.setImageResource(R.mipmap.ic_xsmm);
      mEdtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      mEdtPwdAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      // Any other method, the revealed state included, switches both fields back to masked.
      mIvShowPwd.setImageResource(R.mipmap.ic_ycmm);
      mEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
      mEdtPwdAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    mEdtPwd.setSelection(cursorPos);
  }

  /**
   * Puts phone and code in the fragment's arguments so readArguments can restore them, including
   * after the system recreates the fragment.
   */
  static public ResetPwdFragment newInstance(String phone, String code) {
    Bundle args = new Bundle();
    args.putString(phoneKeyName, phone);
    args.putString(codeKeyName, code);

    ResetPwdFragment fragment = new ResetPwdFragment();
    fragment.setArguments(args);
    return fragment;
  }
}

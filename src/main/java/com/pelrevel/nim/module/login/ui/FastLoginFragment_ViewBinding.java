/*
 * Binds a FastLoginFragment's layout views to its fields and wires its text and click handlers
 * through the ButterKnife Unbinder contract. The constructor looks up each view in source by id
 * and, where the fragment has a field, casts the view and stores it there. It keeps every view in
 * a private field of its own and attaches a watcher or click listener built from this binding and
 * the target. unbind undoes all of it and can run only once; a second call throws
 * IllegalStateException.
 */
package com.pelrevel.nim.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.jdwl2.R;

public class FastLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its sign that bindings were
   * already cleared.
   */
  private FastLoginFragment target;
  private View phone2;
  /**
   * Kept so unbind can pass this same instance to removeTextChangedListener, which matches
   * listeners by identity.
   */
  private TextWatcher phone2Watcher;
  private View code2;
  private TextWatcher CodeWatcher;
  private View getcode2;
  private View clear2;
  private View clearcode3;
  private View login2;
  private View agreement3;
  private View register2;
  private View fastlogin2;
  private View iv_fastlogin2;
  private View question2;

  /**
   * findRequiredView throws if an id is missing from source, with the quoted description in the
   * message, so a layout without any of these ids fails here rather than on a later click.
   */
  @UiThread
  public FastLoginFragment_ViewBinding(final FastLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneChanged'");
    // castView checks that the found view is an EditText and uses the field description in its
    // error if it is not.
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    phone2 = view;
    phone2Watcher = new FastLoginPhoneWatcher(this, target);
    ((TextView) view).addTextChangedListener(phone2Watcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onPwdChanged'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    code2 = view;
    CodeWatcher = new FastLoginCodeWatcher(this, target);
    ((TextView) view).addTextChangedListener(CodeWatcher);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    getcode2 = view;
    // Each listener gets this binding and the target, so clicks can reach the fragment's handler.
    getcode2.setOnClickListener(new FastLoginGetCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    clear2 = view;
    clear2.setOnClickListener(new FastLoginClearPhoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'onViewClicked'");
    target.mIvClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'", ImageView.class);
    clearcode3 = view;
    clearcode3.setOnClickListener(new FastLoginClearCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    login2 = view;
    login2.setOnClickListener(new FastLoginLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", AlphaTextView.class);
    agreement3 = view;
    agreement3.setOnClickListener(new FastLoginUserAgreementClickListener(this, target));
    // These four views have no field in the fragment and only a click handler, so the binding's
    // own field is their sole reference, used later by unbind.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    register2 = view;
    register2.setOnClickListener(new FastLoginRegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_fast_login, "method 'onViewClicked'");
    fastlogin2 = view;
    fastlogin2.setOnClickListener(new FastLoginTextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_fast_login, "method 'onViewClicked'");
    iv_fastlogin2 = view;
    iv_fastlogin2.setOnClickListener(new FastLoginIconClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    question2 = view;
    question2.setOnClickListener(new FastLoginQuestionClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind hits the
    // null check and throws instead of clearing twice.
    FastLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields keeps it from holding views after unbind.
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnGetCode = null;
    target.mIvClearPhone = null;
    target.mIvClearCode = null;
    target.mBtnLogin = null;
    target.mTvUserAgreement = null;

    ((TextView) phone2).removeTextChangedListener(phone2Watcher);
    phone2Watcher = null;
    phone2 = null;
    ((TextView) code2).removeTextChangedListener(CodeWatcher);
    CodeWatcher = null;
    code2 = null;
    // Clearing each click listener drops the listener's references to this binding and the
    // fragment.
    getcode2.setOnClickListener(null);
    getcode2 = null;
    clear2.setOnClickListener(null);
    clear2 = null;
    clearcode3.setOnClickListener(null);
    clearcode3 = null;
    login2.setOnClickListener(null);
    login2 = null;
    agreement3.setOnClickListener(null);
    agreement3 = null;
    register2.setOnClickListener(null);
    register2 = null;
    fastlogin2.setOnClickListener(null);
    fastlogin2 = null;
    iv_fastlogin2.setOnClickListener(null);
    iv_fastlogin2 = null;
    question2.setOnClickListener(null);
    question2 = null;
  }
}

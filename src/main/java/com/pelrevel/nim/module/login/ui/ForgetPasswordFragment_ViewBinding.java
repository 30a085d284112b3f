/*
 * Binds a ForgetPasswordFragment's phone, code and button views to its fields and attaches the
 * watchers and click listeners that call back into it. Each found view is also held in a private
 * field, so unbind can remove exactly what the constructor added. unbind nulls the fragment's
 * fields and detaches every listener, and it can run only once.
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

import com.pelrevel.nim.jdwl2.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees this and throws IllegalStateException.
   */
  private ForgetPasswordFragment target;
  private View phone3;
  /**
   * The same instance must be passed to removeTextChangedListener in unbind, so it is kept here.
   */
  private TextWatcher Watcher;
  private View clearphone3;
  private View code3;
  private TextWatcher forgetcodewatcher;
  private View clear3;
  private View getcode3;
  private View next3;
  private View back3;

  /**
   * Any id missing from source makes findRequiredView throw here, naming the field or method in
   * the message.
   */
  @UiThread
  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'mEtPhone' and method 'onPhoneChanged'");
    // castView fails if the view is not an EditText, so a layout change of widget type surfaces at
    // bind time.
    target.mEtPhone = Utils.castView(view, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    phone3 = view;
    Watcher = new ForgetPhoneWatcher(this, target);
    ((TextView) view).addTextChangedListener(Watcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    clearphone3 = view;
    // The click listener holds this binding and the target, so taps on the clear icon reach the
    // fragment.
    clearphone3.setOnClickListener(new ForgetClearPhoneClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mEtCode' and method 'onPwdChanged'");
    target.mEtCode = Utils.castView(view, R.id.et_code, "field 'mEtCode'", EditText.class);
    code3 = view;
    forgetcodewatcher = new ForgetCodeWatcher(this, target);
    ((TextView) view).addTextChangedListener(forgetcodewatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'onViewClicked'");
    target.mIvClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'", ImageView.class);
    clear3 = view;
    clear3.setOnClickListener(new ForgetClearCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    getcode3 = view;
    getcode3.setOnClickListener(new ForgetGetCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    next3 = view;
    next3.setOnClickListener(new ForgetNextClickListener(this, target));
    // iv_back has no fragment field; back3 is its only stored reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    back3 = view;
    back3.setOnClickListener(new ForgetBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local and clearing the field first makes any later unbind throw
    // instead of repeating the cleanup.
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no view references from this binding.
    target.mEtPhone = null;
    target.mIvClearPhone = null;
    target.mEtCode = null;
    target.mIvClearCode = null;
    target.mBtnGetCode = null;
    target.mBtnNext = null;

    ((TextView) phone3).removeTextChangedListener(Watcher);
    Watcher = null;
    phone3 = null;
    clearphone3.setOnClickListener(null);
    clearphone3 = null;
    ((TextView) code3).removeTextChangedListener(forgetcodewatcher);
    forgetcodewatcher = null;
    code3 = null;
    clear3.setOnClickListener(null);
    clear3 = null;
    // Clearing each click listener frees the listener's references to the binding and the
    // fragment.
    getcode3.setOnClickListener(null);
    getcode3 = null;
    next3.setOnClickListener(null);
    next3 = null;
    back3.setOnClickListener(null);
    back3 = null;
  }
}

/*
 * Binds the views of a set-pay-password layout into the fragment's fields and attaches text
 * watchers and click listeners to them. The constructor finds each required view in the source
 * view, casts it, and stores it in the fragment. Each view that gets a listener is also kept in a
 * field here so that unbind can detach the same listener object later. unbind clears the
 * fragment's fields and detaches every listener, and it may run only once for each binding.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class SetPayPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a second unbind is detected.
   */
  private SetPayPwdFragment target;

  /**
   * Each watcher is kept next to the view it was added to, because removeTextChangedListener only
   * detaches the same instance that was added.
   */
  private TextWatcher pwdWatcher;
  private View pwdView;
  private TextWatcher pwdSureWatcher;
  private View pwdSureView;
  /**
   * These views are kept only so unbind can clear their click listeners after the fragment's own
   * fields are set to null.
   */
  private View clearView1;
  private View clearView2;
  private View sureView;

  @UiThread
  public SetPayPwdFragment_ViewBinding(final SetPayPwdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the source layout, and the quoted text
    // names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    View view;
    // One lookup serves both the field and the watcher, so the same view object is stored and
    // watched.
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd' and method 'onPhoneChanged'");
    target.mEtPwd = Utils.castView(view, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    pwdView = view;
    pwdWatcher = new PwdTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(pwdWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd_sure, "field 'mEtPwdSure' and method 'onPwdChanged'");
    target.mEtPwdSure = Utils.castView(view, R.id.et_pwd_sure, "field 'mEtPwdSure'", EditText.class);
    pwdSureView = view;
    pwdSureWatcher = new PwdSureTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(pwdSureWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'mIvClear1' and method 'onViewClicked'");
    target.mIvClear1 = Utils.castView(view, R.id.iv_clear1, "field 'mIvClear1'", ImageView.class);
    clearView1 = view;
    view.setOnClickListener(new ClearClickListener1(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'mIvClear2' and method 'onViewClicked'");
    target.mIvClear2 = Utils.castView(view, R.id.iv_clear2, "field 'mIvClear2'", ImageView.class);
    clearView2 = view;
    view.setOnClickListener(new ClearClickListener2(this, target));
    // The confirm button is found only to attach a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new SureClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdFragment target = this.target;
    // A second unbind fails here instead of calling methods on views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtPwd = null;
    target.mEtPwdSure = null;
    target.mIvClear1 = null;
    target.mIvClear2 = null;

    ((TextView) pwdView).removeTextChangedListener(pwdWatcher);
    pwdWatcher = null;
    pwdView = null;
    ((TextView) pwdSureView).removeTextChangedListener(pwdSureWatcher);
    pwdSureWatcher = null;
    pwdSureView = null;
    clearView1.setOnClickListener(null);
    clearView1 = null;
    clearView2.setOnClickListener(null);
    clearView2 = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

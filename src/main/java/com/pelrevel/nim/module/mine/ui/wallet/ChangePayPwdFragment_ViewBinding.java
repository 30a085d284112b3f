/*
 * Connects ChangePayPwdFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each id in the source view and stores the typed views in the fragment's
 * fields. It attaches one text watcher to each of the three password fields and one click listener
 * to each of the three clear icons, the forgot link and the submit button. Each watcher and each
 * clicked view is also kept in a field here, so unbind can remove exactly those listeners and drop
 * every reference. The constructor must run before unbind, and unbind may run only once.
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

public class ChangePayPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ChangePayPwdFragment target;

  /**
   * Kept so unbind can pass the same watcher instance to removeTextChangedListener; a new instance
   * would not match the attached one.
   */
  private TextWatcher oldPwdWatcher;

  private View oldPwdView;

  private TextWatcher newPwdWatcher;

  private View newPwdView;

  private TextWatcher surePwdWatcher;

  private View surePwdView;

  private View clear1View;

  private View clear2View;

  private View clear3View;

  private View forgetView;

  private View sureView;

  @UiThread
  public ChangePayPwdFragment_ViewBinding(final ChangePayPwdFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls fail with the description string when the layout has no view with the
    // id, so a missing view shows up at bind time and not as a later null.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    // The same view is fetched once and used three ways: cast into the fragment field, stored for
    // unbind, and given a watcher.
    view = Utils.findRequiredView(source, R.id.et_pwd_old, "field 'mEtPwdOld' and method 'onPhoneChanged'");
    target.mEtPwdOld = Utils.castView(view, R.id.et_pwd_old, "field 'mEtPwdOld'", EditText.class);
    oldPwdView = view;
    oldPwdWatcher = new OldPwdTextWatcher(this, target);
    ((TextView)view).addTextChangedListener(oldPwdWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd_new, "field 'mEtPwdNew' and method 'onPwdChanged'");
    target.mEtPwdNew = Utils.castView(view, R.id.et_pwd_new, "field 'mEtPwdNew'", EditText.class);
    newPwdView = view;
    newPwdWatcher = new NewPwdTextWatcher(this, target);
    ((TextView)view).addTextChangedListener(newPwdWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd_sure, "field 'mEtPwdSure' and method 'onPwdSureChanged'");
    target.mEtPwdSure = Utils.castView(view, R.id.et_pwd_sure, "field 'mEtPwdSure'", EditText.class);
    surePwdView = view;
    surePwdWatcher = new SurePwdTextWatcher(this, target);
    ((TextView)view).addTextChangedListener(surePwdWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear1, "field 'mIvClear1' and method 'onViewClicked'");
    target.mIvClear1 = Utils.castView(view, R.id.iv_clear1, "field 'mIvClear1'", ImageView.class);
    clear1View = view;
    view.setOnClickListener(new Clear1ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear2, "field 'mIvClear2' and method 'onViewClicked'");
    target.mIvClear2 = Utils.castView(view, R.id.iv_clear2, "field 'mIvClear2'", ImageView.class);
    clear2View = view;
    view.setOnClickListener(new Clear2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_clear3, "field 'mIvClear3' and method 'onViewClicked'");
    target.mIvClear3 = Utils.castView(view, R.id.iv_clear3, "field 'mIvClear3'", ImageView.class);
    clear3View = view;
    view.setOnClickListener(new Clear3ClickListener(this, target));
    // The forgot link and the submit button have no fragment field, only a click listener, so they
    // are stored only here.
    forgetView = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    forgetView.setOnClickListener(new ForgetPwdClickListener(this, target));
    sureView = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    sureView.setOnClickListener(new SurePwdClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local first lets the null check and the clearing below work on one reference.
    ChangePayPwdFragment target = this.target;
    // A second unbind call fails here instead of running the removals on fields that are already
    // null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fragment's view fields are cleared first, so any later access from the fragment sees
    // null instead of a view from the released layout.
    this.target = null;
    target.mTopBar = null;
    target.mEtPwdOld = null;
    target.mEtPwdNew = null;
    target.mEtPwdSure = null;
    target.mIvClear1 = null;
    target.mIvClear2 = null;
    target.mIvClear3 = null;
    ((TextView)oldPwdView).removeTextChangedListener(oldPwdWatcher);
    oldPwdWatcher = null;
    oldPwdView = null;
    ((TextView)newPwdView).removeTextChangedListener(newPwdWatcher);
    newPwdWatcher = null;
    newPwdView = null;
    ((TextView)surePwdView).removeTextChangedListener(surePwdWatcher);
    surePwdWatcher = null;
    surePwdView = null;
    clear1View.setOnClickListener(null);
    clear1View = null;
    clear2View.setOnClickListener(null);
    clear2View = null;
    clear3View.setOnClickListener(null);
    clear3View = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}

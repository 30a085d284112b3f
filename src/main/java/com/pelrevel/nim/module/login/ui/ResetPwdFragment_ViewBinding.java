/*
 * Binds the reset-password screen's views into a ResetPwdFragment's fields, forwards their events
 * to it, and undoes that on unbind. The constructor finds each view by id under the source view
 * and casts it to the field's type. It attaches TextWatchers to both password fields that call
 * onPwd1Changed and onPwd2Changed, and click listeners that all call onViewClicked. The views with
 * listeners and the watchers are kept in private fields so unbind can remove the same instances.
 * unbind may run only once after construction; a second call throws.
 */
package com.pelrevel.nim.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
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

/**
 * ButterKnife Unbinder holding what is needed to reverse the bindings made in the constructor.
 */
public class ResetPwdFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ResetPwdFragment target;

  private View pwdView;
  /**
   * Stored because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher pwdWatcher;
  private View clearPwdView;
  private View showPwdView;
  private View pwdAgainView;
  private TextWatcher pwdAgainWatcher;
  private View clearPwdAgainView;
  private View finishView;
  /**
   * The back button has no fragment field, so this is the only reference used to detach its
   * listener.
   */
  private View backView;

  /**
   * Runs on the UI thread; every id must exist under source or its lookup throws.
   */
  @UiThread
  public ResetPwdFragment_ViewBinding(final ResetPwdFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method and appears in the exception if the id
    // is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.edt_pwd, "field 'mEdtPwd' and method 'onPwd1Changed'");
    target.mEdtPwd = Utils.castView(view, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    pwdView = view;
    // Forwards only onTextChanged with the full current text, so onPwd1Changed sees the whole
    // field after each edit; the other two callbacks do nothing.
    pwdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwd1Changed(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onViewClicked'");
    target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    clearPwdView = view;
    // Every click listener here forwards the clicked view to the same onViewClicked, which tells
    // them apart by id.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
    target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    showPwdView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_pwd_again, "field 'mEdtPwdAgain' and method 'onPwd2Changed'");
    target.mEdtPwdAgain = Utils.castView(view, R.id.edt_pwd_again, "field 'mEdtPwdAgain'", EditText.class);
    pwdAgainView = view;
    // Same shape as pwdWatcher, routed to onPwd2Changed for the second field.
    pwdAgainWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwd2Changed(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdAgainWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd_again, "field 'mIvClearPwdAgain' and method 'onViewClicked'");
    target.mIvClearPwdAgain = Utils.castView(view, R.id.iv_clear_pwd_again, "field 'mIvClearPwdAgain'", ImageView.class);
    clearPwdAgainView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = Utils.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    finishView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user agreement text is bound as a field only; no listener is attached here, so unbind
    // has nothing to detach for it.
    target.mTvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mTvUserAgreement'", AlphaTextView.class);
    // Bound only for its click, so the description names the method and no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the fragment into a local before nulling the field, so the clearing below still
    // reaches it.
    ResetPwdFragment target = this.target;
    // Guards against a second unbind; the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to its old views.
    target.mEdtPwd = null;
    target.mIvClearPwd = null;
    target.mIvShowPwd = null;
    target.mEdtPwdAgain = null;
    target.mIvClearPwdAgain = null;
    target.mBtnFinish = null;
    target.mTvUserAgreement = null;

    ((TextView) pwdView).removeTextChangedListener(pwdWatcher);
    // pwdWatcher has just been removed from pwdView; both references are dropped only after
    // removal, so the same instance is detached.
    pwdWatcher = null;
    pwdView = null;
    // A null listener stops clicks from reaching the fragment after unbind.
    clearPwdView.setOnClickListener(null);
    clearPwdView = null;
    showPwdView.setOnClickListener(null);
    showPwdView = null;
    ((TextView) pwdAgainView).removeTextChangedListener(pwdAgainWatcher);
    pwdAgainWatcher = null;
    pwdAgainView = null;
    clearPwdAgainView.setOnClickListener(null);
    clearPwdAgainView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    // The back button is detached last through the only reference to it, then dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}

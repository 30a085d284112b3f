/*
 * Connects PwdSetFragment to its inflated layout with ButterKnife. The constructor finds each
 * required view in source, casts it into the fragment's field, and attaches listeners. Text
 * watchers on the two password fields forward to onPwdChanged and onPwdAgainChanged, and click
 * listeners on six views forward to onViewClicked. The binding keeps its own references to every
 * view and watcher, so unbind can detach exactly those listeners after clearing the fragment
 * fields. A binding can be unbound only once: a second unbind throws IllegalStateException.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.jdwl2.R;

public class PwdSetFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also marks the binding as cleared.
   */
  private PwdSetFragment target;

  private View viewEdtPwd;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher viewEdtPwdTextWatcher;

  private View viewIvClearPwd;

  private View viewIvShowPwd;

  private View viewIvClearPwdAgain;

  private View viewEdtPwdAgain;

  private TextWatcher viewEdtPwdAgainTextWatcher;

  private View viewTvUserAgreement;

  private View viewBtnFinish;

  private View viewIvBack;

  /**
   * Lookups run in a fixed order. findRequiredView throws if an id is missing from the layout, and
   * castView throws if the view has the wrong type. The description string only goes into those
   * error messages.
   */
  @UiThread
  public PwdSetFragment_ViewBinding(final PwdSetFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_pwd, "field 'mEdtPwd' and method 'onPwdChanged'");
    target.mEdtPwd = Utils.castView(view, R.id.edt_pwd, "field 'mEdtPwd'", EditText.class);
    viewEdtPwd = view;
    // Only onTextChanged forwards to the fragment. The before and after callbacks do nothing, so
    // the fragment sees the text after each change.
    viewEdtPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwdChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEdtPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mIvClearPwd' and method 'onViewClicked'");
    target.mIvClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mIvClearPwd'", ImageView.class);
    viewIvClearPwd = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs, so a
    // fast double tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mIvShowPwd' and method 'onViewClicked'");
    target.mIvShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mIvShowPwd'", ImageView.class);
    viewIvShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd_again, "field 'mIvClearPwdAgain' and method 'onViewClicked'");
    target.mIvClearPwdAgain = Utils.castView(view, R.id.iv_clear_pwd_again, "field 'mIvClearPwdAgain'", ImageView.class);
    viewIvClearPwdAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_pwd_again, "field 'mEdtPwdAgain' and method 'onPwdAgainChanged'");
    target.mEdtPwdAgain = Utils.castView(view, R.id.edt_pwd_again, "field 'mEdtPwdAgain'", EditText.class);
    viewEdtPwdAgain = view;
    viewEdtPwdAgainTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwdAgainChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEdtPwdAgainTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", AlphaTextView.class);
    viewTvUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_finish, "field 'mBtnRegister'", Button.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back gets a click listener but no fragment field. Its view is kept here only so unbind
    // can detach that listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field is nulled before any cleanup. This lets the null check
    // reject a second unbind call.
    PwdSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared so that it no longer holds views after unbinding.
    target.mEdtPwd = null;
    target.mIvClearPwd = null;
    target.mIvShowPwd = null;
    target.mIvClearPwdAgain = null;
    target.mEdtPwdAgain = null;
    target.mTvUserAgreement = null;
    target.mBtnRegister = null;

    ((TextView) viewEdtPwd).removeTextChangedListener(viewEdtPwdTextWatcher);
    viewEdtPwdTextWatcher = null;
    viewEdtPwd = null;
    viewIvClearPwd.setOnClickListener(null);
    viewIvClearPwd = null;
    viewIvShowPwd.setOnClickListener(null);
    viewIvShowPwd = null;
    viewIvClearPwdAgain.setOnClickListener(null);
    viewIvClearPwdAgain = null;
    ((TextView) viewEdtPwdAgain).removeTextChangedListener(viewEdtPwdAgainTextWatcher);
    viewEdtPwdAgainTextWatcher = null;
    viewEdtPwdAgain = null;
    viewTvUserAgreement.setOnClickListener(null);
    viewTvUserAgreement = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

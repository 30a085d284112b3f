/*
 * Binds the register screen's views to fields of a RegisterFragment, forwards their events to its
 * methods, and undoes all of it on unbind. The constructor looks up each view by id under the
 * source view and stores it on the fragment. For interactive views it also keeps a private
 * reference, plus the TextWatcher attached to each of the three edit fields. Every click listener
 * forwards to the fragment's single onViewClicked, and each watcher forwards only onTextChanged.
 * unbind must run after the constructor and at most once; it clears the fragment's fields and
 * detaches every listener added here.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.jdwl2.R;

/**
 * Implements ButterKnife's Unbinder so the caller can release the bindings made in the
 * constructor.
 */
public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private RegisterFragment target;

  /**
   * Views that got a listener are kept so unbind can detach it; phoneView is the phone field that
   * phoneWatcher was added to.
   */
  private View phoneView;
  /**
   * Held so that removeTextChangedListener in unbind gets the same watcher instance that was
   * added; a new instance would not match and would stay attached.
   */
  private TextWatcher phoneWatcher;
  private View clearPhoneView;
  private View codeView;
  private TextWatcher codeWatcher;
  private View clearCodeView;
  private View getCodeView;
  private View inviteCodeView;
  private TextWatcher inviteCodeWatcher;
  private View clearInviteCodeView;
  private View userAgreementView;
  private View nextView;
  /**
   * The back button gets a listener but no fragment field, so this is the only reference used to
   * detach it.
   */
  private View backView;

  /**
   * Runs on the UI thread; source is the root view that must contain every id looked up below.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone' and method 'onPhoneChanged'");
    // castView throws if the found view is not an EditText, so a type change in the layout fails
    // here at bind time rather than later.
    target.mEdtPhone = Utils.castView(view, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    phoneView = view;
    // Only onTextChanged forwards, passing the full current text s and dropping start, before and
    // count, so onPhoneChanged sees the whole field after every edit.
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    // The clear icon is both a field and a click source, so it is stored on the fragment and kept
    // here for detaching.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'mIvClearPhone' and method 'onViewClicked'");
    target.mIvClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'mIvClearPhone'", ImageView.class);
    clearPhoneView = view;
    // Every click listener below has this shape: the clicked view is passed on, so one
    // onViewClicked serves all buttons and must tell them apart itself.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_code, "field 'mEdtCode' and method 'onCodeChanged'");
    target.mEdtCode = Utils.castView(view, R.id.edt_code, "field 'mEdtCode'", EditText.class);
    codeView = view;
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCodeChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'onViewClicked'");
    target.mIvClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'", ImageView.class);
    clearCodeView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onViewClicked'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The invite code field is wired the same way as the phone and code fields, with its own
    // watcher instance.
    view = Utils.findRequiredView(source, R.id.edt_invite_code, "field 'mEdtInviteCode' and method 'onInviteCodeChanged'");
    target.mEdtInviteCode = Utils.castView(view, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    inviteCodeView = view;
    inviteCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInviteCodeChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inviteCodeWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear_invite_code, "field 'mIvClearInviteCode' and method 'onViewClicked'");
    target.mIvClearInviteCode = Utils.castView(view, R.id.iv_clear_invite_code, "field 'mIvClearInviteCode'", ImageView.class);
    clearInviteCodeView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks the found view against AlphaTextView, the type of the fragment's field.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'mTvUserAgreement' and method 'onViewClicked'");
    target.mTvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'mTvUserAgreement'", AlphaTextView.class);
    userAgreementView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Warning rows and their labels are bound as fields only, with no listener, so unbind nulls
    // them but has nothing to detach.
    target.mLayoutWarnPhone = Utils.findRequiredViewAsType(source, R.id.layout_warn_phone, "field 'mLayoutWarnPhone'", LinearLayout.class);
    target.mTvWarnPhone = Utils.findRequiredViewAsType(source, R.id.tv_warn_phone, "field 'mTvWarnPhone'", TextView.class);
    target.mLayoutWarnCode = Utils.findRequiredViewAsType(source, R.id.layout_warn_code, "field 'mLayoutWarnCode'", LinearLayout.class);
    target.mTvWarnCode = Utils.findRequiredViewAsType(source, R.id.tv_warn_code, "field 'mTvWarnCode'", TextView.class);
    target.mLayoutWarnInviteCode = Utils.findRequiredViewAsType(source, R.id.layout_warn_invite_code, "field 'mLayoutWarnInviteCode'", LinearLayout.class);
    target.mTvWarnInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_warn_invite_code, "field 'mTvWarnInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only binding; no events from this layout reach the fragment.
    target.layout_invite_code = Utils.findRequiredViewAsType(source, R.id.layout_invite_code, "field 'layout_invite_code'", LinearLayout.class);
    // line3 is resolved through butterknife.R rather than the app's R and kept as a plain View
    // with no cast.
    target.line3 = Utils.findRequiredView(source, butterknife.R.id.line3, "field 'line3'");
    // The back arrow is bound only for its click, so its description names just the method.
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
    // Copying to a local lets the field be nulled at once while the fragment's own fields are
    // still cleared below.
    RegisterFragment target = this.target;
    // A second call finds target null and throws, so unbind runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views from the released view tree.
    target.mEdtPhone = null;
    target.mIvClearPhone = null;
    target.mEdtCode = null;
    target.mIvClearCode = null;
    target.mBtnGetCode = null;
    target.mEdtInviteCode = null;
    target.mIvClearInviteCode = null;
    target.mTvUserAgreement = null;
    target.mLayoutWarnPhone = null;
    target.mTvWarnPhone = null;
    target.mLayoutWarnCode = null;
    target.mTvWarnCode = null;
    target.mLayoutWarnInviteCode = null;
    target.mTvWarnInviteCode = null;
    target.mBtnNext = null;
    target.layout_invite_code = null;
    target.line3 = null;

    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    // The watcher has just been removed from phoneView; both references are dropped only after
    // removal, because removal needs the exact stored instance.
    phoneWatcher = null;
    phoneView = null;
    // Setting a null listener stops clicks from reaching a fragment whose bindings are cleared.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    ((TextView) codeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    codeView = null;
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    ((TextView) inviteCodeView).removeTextChangedListener(inviteCodeWatcher);
    inviteCodeWatcher = null;
    inviteCodeView = null;
    clearInviteCodeView.setOnClickListener(null);
    clearInviteCodeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

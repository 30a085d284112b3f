/*
 * Attaches EditProfileFragment's top bar, tip, text field and clear icon to views found by id in
 * the given root view. It also hooks a ContentTextWatcher to the text field and a
 * ClearClickListener to the clear icon, both built with this binding and the fragment. The two
 * views are kept so unbind can detach those listeners after clearing the fragment's fields.
 */
package com.pelrevel.nim.module.contact.ui;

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

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Kept so unbind can remove the watcher from the same view it was added to.
   */
  private View etContentView;
  private TextWatcher etContentWatcher;
  private View ivClearView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The description string names both the field and the method that need this view, for the
    // error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onContentChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentView = view;
    etContentWatcher = new ContentTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(etContentWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    // The click handler holds both this binding and the fragment.
    view.setOnClickListener(new ClearClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // A repeated unbind throws here, before anything is detached twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvTip = null;
    target.mEtContent = null;
    target.mIvClear = null;

    ((TextView) etContentView).removeTextChangedListener(etContentWatcher);
    etContentWatcher = null;
    etContentView = null;
    // Detaches the click handler so the clear icon no longer references the fragment.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}

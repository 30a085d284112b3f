/*
 * Attaches EditMoreProfileFragment's top bar and text field to views found by id in the given root
 * view, and clears both in unbind. Each lookup throws if the id is missing or the view has the
 * wrong type.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class EditMoreProfileFragment_ViewBinding implements Unbinder {
  private EditMoreProfileFragment target;

  @UiThread
  public EditMoreProfileFragment_ViewBinding(EditMoreProfileFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMoreProfileFragment target = this.target;
    // Rejects a second unbind rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtContent = null;
  }
}

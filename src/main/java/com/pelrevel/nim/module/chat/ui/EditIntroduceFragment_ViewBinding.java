/*
 * Butter Knife binding for EditIntroduceFragment: the constructor assigns the required top bar and
 * content field from the inflated view, throwing if either is missing or mistyped. unbind clears
 * both fields and the target, so unbinding twice throws IllegalStateException.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class EditIntroduceFragment_ViewBinding implements Unbinder {
  private EditIntroduceFragment target;

  @UiThread
  public EditIntroduceFragment_ViewBinding(EditIntroduceFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtContent = null;
  }
}

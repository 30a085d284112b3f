/*
 * Butter Knife binding for `EditNameFragment`: the constructor fills the top bar, edit text and
 * description fields from `source` and attaches a click listener to the delete icon. The icon has
 * no field on the fragment; it is held here only so that `unbind` can remove its listener.
 * `unbind` nulls everything and may run only once.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class EditNameFragment_ViewBinding implements Unbinder {
  private EditNameFragment target;
  
  private View clearButtonView;
  

  @UiThread
  public EditNameFragment_ViewBinding(EditNameFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    // The lookup throws if `iv_edit_delete` is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.iv_edit_delete, "method 'onViewClicked'");
    clearButtonView = view;
    view.setOnClickListener(new ExitConfirmListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameFragment target = this.target;
    // A second unbind throws because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEdtName = null;
    target.mTvDes = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}

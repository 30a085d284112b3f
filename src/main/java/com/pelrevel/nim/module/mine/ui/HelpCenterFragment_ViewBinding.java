/*
 * Binds the help center fragment's title bar, list, and error and empty layouts to its fields. No
 * click listeners are set here. unbind clears the fields once and throws if called again.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class HelpCenterFragment_ViewBinding implements Unbinder {
  private HelpCenterFragment target;

  @UiThread
  public HelpCenterFragment_ViewBinding(HelpCenterFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view passed in and fails if the id is missing or the view
    // has another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterFragment target = this.target;
    // target becomes null on the first unbind, so a second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
  }
}

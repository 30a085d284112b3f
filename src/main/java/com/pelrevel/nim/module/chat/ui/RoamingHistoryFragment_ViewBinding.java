/*
 * Binds RoamingHistoryFragment's four view fields to views found by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class RoamingHistoryFragment_ViewBinding implements Unbinder {
  private RoamingHistoryFragment target;

  @UiThread
  public RoamingHistoryFragment_ViewBinding(RoamingHistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout change fails at bind time instead of later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mLayoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mLayoutAll'", LinearLayout.class);
    target.mMessageListView = Utils.findRequiredViewAsType(source, R.id.messageListView, "field 'mMessageListView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.message_activity_list_view_container, "field 'rootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoamingHistoryFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mLayoutAll = null;
    target.mMessageListView = null;
    target.rootView = null;
  }
}

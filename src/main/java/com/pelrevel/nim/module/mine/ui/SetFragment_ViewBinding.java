/*
 * Fills SetFragment's TopBar and RecyclerView fields from the source view, and each view is
 * required to exist. The logout button gets a LogoutButtonListener built from this binding and the
 * fragment. unbind clears those fields and removes the listener.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class SetFragment_ViewBinding implements Unbinder {
  private SetFragment target;

  private View logoutView;

  @UiThread
  public SetFragment_ViewBinding(SetFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new LogoutButtonListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;

    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}

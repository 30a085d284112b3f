/*
 * Binds the top bar and the list of CheckUpdateFragment from the given root view and nulls them
 * again on unbind. Each lookup throws if the view is missing or of another type. unbind works only
 * once: a second call finds target null and throws.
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

public class CheckUpdateFragment_ViewBinding implements Unbinder {
  private CheckUpdateFragment target;

  @UiThread
  public CheckUpdateFragment_ViewBinding(CheckUpdateFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
  }
}

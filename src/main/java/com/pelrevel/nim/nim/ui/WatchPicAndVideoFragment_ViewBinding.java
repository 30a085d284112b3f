/*
 * Butterknife binder for WatchPicAndVideoFragment: the constructor fills the top bar and grid
 * fields from views found under the given root, and unbind nulls them again.
 */
package com.pelrevel.nim.nim.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class WatchPicAndVideoFragment_ViewBinding implements Unbinder {
  private WatchPicAndVideoFragment target;

  @UiThread
  public WatchPicAndVideoFragment_ViewBinding(WatchPicAndVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong type, so the layout must
    // contain both views.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.grid, "field 'mGrid'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WatchPicAndVideoFragment target = this.target;
    // Unbinding is allowed once; target is cleared below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mGrid = null;
  }
}

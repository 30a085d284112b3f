/*
 * Wires the favorites fragment to its layout. The constructor looks up each required view in the
 * source hierarchy and assigns it to the fragment's fields. It also attaches a click listener to
 * the retry button and keeps that button so unbind can detach the listener later. unbind may run
 * once per construction; it clears the view fields and the listener.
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

public class FavoriteListFragment_ViewBinding implements Unbinder {
  private FavoriteListFragment target;

  /**
   * Kept only so unbind can remove the listener set on the retry button.
   */
  private View retryView;

  @UiThread
  public FavoriteListFragment_ViewBinding(final FavoriteListFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredView(source, R.id.layout_empty, "field 'mLayoutEmpty'");
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    retryView = view;
    view.setOnClickListener(new FavoriteRetryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.mStatusBar = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}

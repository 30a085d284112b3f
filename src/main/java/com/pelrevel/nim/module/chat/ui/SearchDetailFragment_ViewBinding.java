/*
 * Binds SearchDetailFragment's four view fields by id and wires the refresh and retry buttons to
 * its onViewClicked. On unbind it clears those fields and detaches both click listeners.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class SearchDetailFragment_ViewBinding implements Unbinder {
  private SearchDetailFragment target;

  /**
   * The button references are kept only so that unbind can remove their listeners.
   */
  private View refreshButton;

  private View retryButton;

  @UiThread
  public SearchDetailFragment_ViewBinding(final SearchDetailFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshButton = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap starts one search instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Retry goes through the same handler; onViewClicked tells the two buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    retryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
    target.mLayoutEmpty = null;
    target.mLayoutError = null;

    // Listeners are removed before the references are dropped, so the buttons no longer reach the
    // fragment through their click handlers.
    refreshButton.setOnClickListener(null);
    refreshButton = null;
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}

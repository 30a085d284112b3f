/*
 * Connects GameListFragment's views and click handlers to a view tree and later disconnects them.
 * The constructor looks up each view by id and assigns it to the target, and keeps the two buttons
 * so unbind can detach their listeners. unbind clears the fields and those listeners, and may run
 * only once.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class GameListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws IllegalStateException.
   */
  private GameListFragment target;

  private View retryView;

  private View refreshView;

  @UiThread
  public GameListFragment_ViewBinding(final GameListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing from the layout or the view is not the named class,
    // so the layout must contain all of these ids.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    retryView = view;
    // Each button view is kept in this binding so unbind can remove its listener later.
    view.setOnClickListener(new RetryClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new RefreshClickListener2(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.ll_content = null;

    // Removing the listeners detaches the buttons from the listener objects built with the
    // fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}

/*
 * Wires the activity fragment's view fields and its two button clicks to a view hierarchy, and
 * undoes that wiring on unbind. The constructor looks up each required view by id in source and
 * writes it into the fragment's fields. It then sets a click listener on the retry button and on
 * the refresh button and keeps both buttons. unbind nulls those fields and removes the listeners,
 * and it may run only once.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class FavourableActivityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private FavourableActivityFragment target;

  private View retryView;

  private View refreshView;

  @UiThread
  public FavourableActivityFragment_ViewBinding(final FavourableActivityFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent from source, and
    // the typed variant also checks the view's class.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.rv_favorable = Utils.findRequiredViewAsType(source, R.id.rv_favorable, "field 'rv_favorable'", RecyclerView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    // mStatusBar is looked up untyped because the fragment only needs a plain View to resize.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    // The button is kept so unbind can remove its listener later.
    retryView = view;
    view.setOnClickListener(new ActivityRetryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new ActivityRefreshClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableActivityFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.refreshLayout = null;
    target.rv_favorable = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.mStatusBar = null;

    // Listeners are removed before the button references are dropped, because afterwards the
    // buttons can no longer be reached.
    retryView.setOnClickListener(null);
    retryView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}

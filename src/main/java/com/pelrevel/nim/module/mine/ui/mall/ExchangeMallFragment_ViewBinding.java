/*
 * Connects ExchangeMallFragment's annotated view fields to its layout and routes the retry and
 * refresh buttons to their own listeners, which unbind later detaches. It runs on the UI thread
 * after inflation, and unbind may run once.
 */
package com.pelrevel.nim.module.mine.ui.mall;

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

public class ExchangeMallFragment_ViewBinding implements Unbinder {
  private ExchangeMallFragment target;

  /**
   * Each button is kept so unbind can remove its listener.
   */
  private View retryView;

  private View refreshView;

  @UiThread
  public ExchangeMallFragment_ViewBinding(final ExchangeMallFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    // The status-bar spacer needs no cast; it is bound as a plain View.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
    // The two buttons are only click targets with no field in the fragment, so each is stored here
    // instead.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    retryView = view;
    view.setOnClickListener(new RetryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new RefreshClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeMallFragment target = this.target;
    // A second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.mRefreshLayout = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.mList = null;
    target.mStatusBar = null;

    // Clearing the listeners releases RetryClickListener and RefreshClickListener, which hold this
    // binding and the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

  }
}

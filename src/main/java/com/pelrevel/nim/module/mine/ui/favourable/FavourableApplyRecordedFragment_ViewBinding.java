/*
 * Binds the recorded-list fragment's views and its retry and refresh clicks to a view hierarchy,
 * and undoes that on unbind. The constructor finds each required view by id in source, assigns it
 * to the fragment's field, then attaches a listener to the retry and the refresh button and keeps
 * them. unbind clears the fields and listeners and may be called once.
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
import com.pelrevel.nim.jdwl2.R;

public class FavourableApplyRecordedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, and a null value marks the bindings as already cleared.
   */
  private FavourableApplyRecordedFragment target;

  private View retryView;

  private View refreshView;

  @UiThread
  public FavourableApplyRecordedFragment_ViewBinding(final FavourableApplyRecordedFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup fail with the quoted field name
    // in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.rv_recorded = Utils.findRequiredViewAsType(source, R.id.rv_recorded, "field 'rv_recorded'", RecyclerView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    // Kept only so unbind can detach its listener.
    retryView = view;
    view.setOnClickListener(new RecordedRetryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new RecordedRefreshClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableApplyRecordedFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_recorded = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;

    // The listeners set in the constructor are cleared before the button references are dropped.
    retryView.setOnClickListener(null);
    retryView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}

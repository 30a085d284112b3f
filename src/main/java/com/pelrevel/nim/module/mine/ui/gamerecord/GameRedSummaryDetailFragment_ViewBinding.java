/*
 * Connects the fragment's annotated fields and click handler to views in the inflated layout. The
 * constructor assigns five required views and sends clicks on the retry and refresh buttons to
 * listener objects that hold both this binding and the fragment. unbind reverses this: it nulls
 * the fields, detaches the listeners, and may run only once.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class GameRedSummaryDetailFragment_ViewBinding implements Unbinder {

  /**
   * Set to null in unbind; a null value marks the bindings as cleared.
   */
  private GameRedSummaryDetailFragment target;

  /**
   * The buttons are kept only so unbind can remove their listeners.
   */
  private View retryButton;
  private View refreshButton;




  @UiThread
  public GameRedSummaryDetailFragment_ViewBinding(GameRedSummaryDetailFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.rv_send_detail = Utils.findRequiredViewAsType(source, R.id.rv_send_detail, "field 'rv_send_detail'", RecyclerView.class);
    target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);

    retryButton = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    retryButton.setOnClickListener(new RetryClickListener(this,target));

    refreshButton = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshButton.setOnClickListener(new RefreshClickListener(this,target));


  }

  @Override
  @CallSuper
  public void unbind() {
    GameRedSummaryDetailFragment target = this.target;
    if (target == null) {
      // A second unbind call fails here instead of silently clearing fields again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.rv_send_detail = null;
    target.commonRefreshLayout = null;

    // Listeners are detached before the button references are dropped, so the views no longer hold
    // this binding or the fragment.
    retryButton.setOnClickListener(null);
    retryButton = null;
    refreshButton.setOnClickListener(null);
    refreshButton = null;
  }
}

/*
 * Binds the record fragment's three state panels, its refresh layout and its list to the
 * fragment's fields, and attaches click listeners to the retry and refresh buttons. unbind nulls
 * those fields and detaches both listeners, and it can run only once.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class TeamRedPackGetRecordDetailFragment_ViewBinding implements Unbinder {
  private TeamRedPackGetRecordDetailFragment target;

  private View retryView;

  private View refreshView;

  @UiThread
  public TeamRedPackGetRecordDetailFragment_ViewBinding(final TeamRedPackGetRecordDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and names the field in the message.
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.rv_get_detail = Utils.findRequiredViewAsType(source, R.id.rv_get_detail, "field 'rv_get_detail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    // Each button view is kept so unbind can detach its listener.
    retryView = view;
    view.setOnClickListener(new RetryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new RefreshClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRedPackGetRecordDetailFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no references to views once its view is gone.
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.refreshLayout = null;
    target.rv_get_detail = null;

    // Removing the listeners stops late clicks from reaching the fragment.
    retryView.setOnClickListener(null);
    retryView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}

/*
 * Binds the wallet-detail layout's views into the fragment's fields and attaches a click listener
 * to each of its seven clickable views: the two date fields, the search toggle and four buttons.
 * The constructor finds each required view in the source, casts it, assigns it to the fragment and
 * keeps the clickable ones here. unbind sets the fragment's fields to null and clears each stored
 * listener, and it may run only once.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class WalletDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a repeated unbind is detected and rejected.
   */
  private WalletDetailFragment target;

  /**
   * Seven clickable views are kept here only so unbind can clear their click listeners; four of
   * them have no field in the fragment.
   */
  private View startTimeView;
  private View endTimeView;
  private View searchView;
  private View resetView;
  private View sureView;
  private View refreshView;
  private View retryView;

  @UiThread
  public WalletDetailFragment_ViewBinding(final WalletDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not in the source view, and the quoted text names
    // the field in that error.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    View view;
    // The date fields are both a fragment field and a click target, so one lookup feeds both uses.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mTvStartTime' and method 'onViewClicked'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new StartTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onViewClicked'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new EndTimeClickListener(this, target));
    target.mListType = Utils.findRequiredViewAsType(source, R.id.list_type, "field 'mListType'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    // The search view uses the id search_detail but is stored in the field tvSearch.
    view = Utils.findRequiredView(source, R.id.search_detail, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.search_detail, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
    target.ll_choice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'll_choice'", LinearLayout.class);
    // The reset, confirm, refresh and retry buttons get a listener each but no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new ResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DetailSureClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new RefreshClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    retryView = view;
    view.setOnClickListener(new RetryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDetailFragment target = this.target;
    // Guard against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mListType = null;
    target.mDrawerLayout = null;
    target.mRefreshLayout = null;
    target.mLayoutEmpty = null;
    target.mLayoutError = null;
    target.tvSearch = null;
    target.ll_choice = null;

    // Listeners are cleared through the views stored here, because the fragment's fields were set
    // to null just above.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}

/*
 * Connects a MineOrderFragment to the views of its inflated layout and releases them again. The
 * constructor looks up each required view in source by id, stores it in a fragment field and
 * attaches click listeners to the retry and refresh buttons. unbind reverses all of that. The
 * constructor must run first, and unbind may run only once, because a second call finds target
 * already cleared and throws.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class MineOrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private MineOrderFragment target;

  /**
   * Kept only so unbind can detach the listener set on this button.
   */
  private View btnRetry;

  private View btnRefresh;

  @UiThread
  public MineOrderFragment_ViewBinding(final MineOrderFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Only a plain View is looked up here, because the button is used just for its click listener.
    // The description string is used in the error raised when btn_retry is absent.
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    btnRetry = view;
    view.setOnClickListener(new SquareSwitchListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefresh = view;
    view.setOnClickListener(new FriendSwitchListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes any later call fail at the
    // check below.
    MineOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mRefreshLayout = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.mList = null;
    target.tv_content = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // listener objects built with this binding and the fragment.
    btnRetry.setOnClickListener(null);
    btnRetry = null;
    btnRefresh.setOnClickListener(null);
    btnRefresh = null;
  }
}

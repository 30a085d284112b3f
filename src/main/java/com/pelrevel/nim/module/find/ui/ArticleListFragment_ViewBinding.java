/*
 * Binds the article list fragment's views by id and wires the retry button, then undoes both on
 * unbind. The constructor assigns the fragment's fields directly, so it must run before the
 * fragment uses any of them. unbind clears those fields and may be called only once.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class ArticleListFragment_ViewBinding implements Unbinder {
  private ArticleListFragment target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View viewRetry;

  @UiThread
  public ArticleListFragment_ViewBinding(final ArticleListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the view is missing or of another
    // type.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    viewRetry = view;
    // Clicks go to a listener built with this binding and the fragment.
    view.setOnClickListener(new ArticleRetryClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mRefreshLayout = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;

    // Detaching the listener drops the button's reference to it.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}

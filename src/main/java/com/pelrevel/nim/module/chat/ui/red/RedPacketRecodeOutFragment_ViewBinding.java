/*
 * Wires a RedPacketRecodeOutFragment to its layout: four required views go into the fragment's
 * fields, and four clickable views each receive a separate listener object. The constructor must
 * run on the UI thread with the inflated root as source. unbind undoes both steps, and may be
 * called only once per instance.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class RedPacketRecodeOutFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. Its null value marks the binding as cleared.
   */
  private RedPacketRecodeOutFragment target;

  /**
   * These references let unbind remove each click listener, so the views no longer point back to
   * the binding or the fragment.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewBtnRetry;

  private View viewBtnRefresh;

  @UiThread
  public RedPacketRecodeOutFragment_ViewBinding(final RedPacketRecodeOutFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes this lookup throw, with the quoted field
    // description in the message. Binding stops at the first such view.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    // Each clickable view is found, remembered in its field, then given a listener that holds this
    // binding and the fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new RecodeOutBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new RecodeOutMoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    viewBtnRetry = view;
    view.setOnClickListener(new RecodeOutRetryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    viewBtnRefresh = view;
    view.setOnClickListener(new RecodeOutRefreshClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketRecodeOutFragment target = this.target;
    // A second unbind reaches this check with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's references are dropped first, then each listener is removed from its view.
    target.mList = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}

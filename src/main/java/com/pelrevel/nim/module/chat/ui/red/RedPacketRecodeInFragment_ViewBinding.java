/*
 * Connects the views of a red packet record layout to a RedPacketRecodeInFragment, and disconnects
 * them later. The constructor looks up four required views by id and writes them into the
 * fragment's package-visible fields. It then finds four clickable views and gives each its own
 * listener, built from this binding and the fragment. unbind releases both groups. The binding is
 * single-use: after one unbind, a second call throws.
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

public class RedPacketRecodeInFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private RedPacketRecodeInFragment target;

  /**
   * The clickable views are kept only so unbind can detach their listeners later.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewBtnRetry;

  private View viewBtnRefresh;

  @UiThread
  public RedPacketRecodeInFragment_ViewBinding(final RedPacketRecodeInFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source or has the wrong type, the lookup throws an exception whose
    // message uses the quoted description. A layout lacking any of these views therefore fails
    // here rather than later.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    // One local is reused for each clickable id. Each view is stored in its field before its
    // listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new RecodeInBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new RecodeInMoreClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    viewBtnRetry = view;
    view.setOnClickListener(new RecodeInRetryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    viewBtnRefresh = view;
    view.setOnClickListener(new RecodeInRefreshClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketRecodeInFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step throws.
    this.target = null;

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

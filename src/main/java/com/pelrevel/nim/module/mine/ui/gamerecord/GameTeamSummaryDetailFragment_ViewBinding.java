/*
 * A ButterKnife-style binding that puts the loading, error and empty layouts, the RecyclerView and
 * the refresh layout into GameTeamSummaryDetailFragment's fields, and attaches click listeners to
 * the retry and refresh buttons. The header views are not bound here; createHeaderView looks them
 * up itself. unbind nulls every bound field and detaches the listeners, and it may run only once.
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

public class GameTeamSummaryDetailFragment_ViewBinding implements Unbinder {
   private GameTeamSummaryDetailFragment target;
   private View retryButton;
   private View refreshButton;

   @UiThread
   public GameTeamSummaryDetailFragment_ViewBinding(GameTeamSummaryDetailFragment target, View source) {
      this.target = target;
      // Each lookup fails with an exception naming the field when the view is missing or of the
      // wrong type, so the layout must contain all of these ids.
      target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
      target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
      target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
      target.rv_send_detail = Utils.findRequiredViewAsType(source, R.id.rv_send_detail, "field 'rv_send_detail'", RecyclerView.class);
      target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);
      // The buttons are kept so unbind can detach their listeners later.
      this.retryButton = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
      this.retryButton.setOnClickListener(new RetryClickListener(this, target));
      this.refreshButton = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
      this.refreshButton.setOnClickListener(new RefreshClickListener(this, target));
   }

   @Override
   @CallSuper
   public void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      GameTeamSummaryDetailFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mLayoutLoading = null;
         target.mLayoutError = null;
         target.mLayoutEmpty = null;
         target.rv_send_detail = null;
         target.commonRefreshLayout = null;
         this.retryButton.setOnClickListener(null);
         this.retryButton = null;
         this.refreshButton.setOnClickListener(null);
         this.refreshButton = null;
      }
   }
}

/*
 * Connects GameSmallSummaryDetailFragment to its layout. The constructor looks up the loading,
 * error and empty layouts, the list and the refresh layout by id and stores them in the fragment's
 * fields. It also routes the retry and refresh buttons to onViewClicked. unbind undoes all of this
 * and may be called once.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class GameSmallSummaryDetailFragment_ViewBinding implements Unbinder {
    private GameSmallSummaryDetailFragment target;
    private View retryView;
    private View refreshView;

    @UiThread
    public GameSmallSummaryDetailFragment_ViewBinding(final GameSmallSummaryDetailFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all five views.
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.rv_send_detail = Utils.findRequiredViewAsType(source, R.id.rv_send_detail, "field 'rv_send_detail'", RecyclerView.class);
        target.commonRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'commonRefreshLayout'", CommonRefreshLayout.class);
        View view;
        // The button view is kept so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        retryView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GameSmallSummaryDetailFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields and listeners releases the views and the fragment once the view is
        // gone.
        target.mLayoutLoading = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
        target.rv_send_detail = null;
        target.commonRefreshLayout = null;
        retryView.setOnClickListener(null);
        retryView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}

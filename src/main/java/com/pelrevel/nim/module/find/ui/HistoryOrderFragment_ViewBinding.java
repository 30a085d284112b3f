/*
 * Binds a HistoryOrderFragment's refresh layout, loading, error and empty panels and list from the
 * inflated source view. It then gives the retry and refresh buttons their own click listeners,
 * built with this binding and the fragment. unbind clears those fragment fields, detaches both
 * listeners and forgets the views. target is nulled first, so calling unbind twice throws.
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

public class HistoryOrderFragment_ViewBinding implements Unbinder {
    private HistoryOrderFragment target;

    /**
     * Stored so unbind can remove the listeners from these same views.
     */
    private View retryButton;
    private View refreshButton;

    @UiThread
    public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        // The empty panel comes from layout_game_empty, which matches the fragment's own BindView
        // id; if the layout lacks it, the required lookup fails.
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_game_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        retryButton = view;
        view.setOnClickListener(new HistoryOrderRetryListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        refreshButton = view;
        view.setOnClickListener(new HistoryOrderRefreshButtonListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mLayoutLoading = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
        target.mList = null;

        // Listeners are cleared before the references go, so the buttons stop holding listeners
        // made with this fragment.
        retryButton.setOnClickListener(null);
        retryButton = null;
        refreshButton.setOnClickListener(null);
        refreshButton = null;
    }
}

/*
 * Fills a GameHistoryLotteryFragment's top bar, refresh layout, three state panels and list from
 * the inflated source view. It also attaches separate click listeners to the retry and refresh
 * buttons, each built with this binding and the fragment. unbind nulls those fragment fields,
 * removes both listeners and clears its own references. Because target is cleared first, a second
 * unbind throws.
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
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class GameHistoryLotteryFragment_ViewBinding implements Unbinder {
    private GameHistoryLotteryFragment target;

    /**
     * Held so unbind can detach listeners from the exact views they were set on.
     */
    private View retryButton;
    private View refreshButton;

    @UiThread
    public GameHistoryLotteryFragment_ViewBinding(GameHistoryLotteryFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, and the quoted text names the field or method in the failure
        // message if the id is absent from the layout.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
        target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
        target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
        retryButton = view;
        view.setOnClickListener(new GameHistoryRetryListener(this, target));
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
        refreshButton = view;
        view.setOnClickListener(new GameHistoryRefreshButtonListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        GameHistoryLotteryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.mRefreshLayout = null;
        target.mLayoutLoading = null;
        target.mLayoutError = null;
        target.mLayoutEmpty = null;
        target.mList = null;

        // Listeners are removed before the references are dropped, so the buttons stop holding
        // listeners created with this fragment.
        retryButton.setOnClickListener(null);
        retryButton = null;
        refreshButton.setOnClickListener(null);
        refreshButton = null;
    }
}

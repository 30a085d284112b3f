/*
 * Forwards a debounced tap on TotalProfitSummaryFragment's tv_search to its onViewClicked. The
 * view is passed on, so the page can tell this control from the others it handles.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on tv_search in TotalProfitSummaryFragment, handed to the page's onViewClicked.
 */
class TotalProfitSearchClickListener extends DebouncingOnClickListener {
    final TotalProfitSummaryFragment target;

    TotalProfitSearchClickListener(TotalProfitSummaryFragment_ViewBinding binding, TotalProfitSummaryFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

/*
 * Forwards a debounced tap on TotalProfitSummaryFragment's layout_two to its onViewClicked. The
 * view is passed on, so the page can tell this layout from the others it handles.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on layout_two in TotalProfitSummaryFragment, handed to the page's onViewClicked.
 */
class TotalProfitLayoutTwoClickListener extends DebouncingOnClickListener {
    final TotalProfitSummaryFragment target;

    TotalProfitLayoutTwoClickListener(TotalProfitSummaryFragment_ViewBinding binding, TotalProfitSummaryFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

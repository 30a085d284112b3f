package com.pelrevel.nim.module.find.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link HistoryOrderFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class HistoryOrderRetryListener extends DebouncingOnClickListener {
    final HistoryOrderFragment target;

    HistoryOrderRetryListener(HistoryOrderFragment_ViewBinding binding, HistoryOrderFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

package com.pelrevel.nim.module.find.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link EntertainmentTwoGameFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class HistoryClickListener extends DebouncingOnClickListener {
    final EntertainmentTwoGameFragment target;

    HistoryClickListener(EntertainmentTwoGameFragment_ViewBinding binding, EntertainmentTwoGameFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_refresh in ExchangeMallFragment, handed to the page's onViewClicked.
 */
class RefreshClickListener extends DebouncingOnClickListener {
    final ExchangeMallFragment target;

    RefreshClickListener(ExchangeMallFragment_ViewBinding binding, ExchangeMallFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

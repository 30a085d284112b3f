package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_pay in ConfirmOrderFragment, handed to the page's onViewClicked.
 */
class PayButtonClickListener extends DebouncingOnClickListener {
    final ConfirmOrderFragment target;

    PayButtonClickListener(ConfirmOrderFragment_ViewBinding binding, ConfirmOrderFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}

package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_change in ShopDetailFragment, handed to the page's onViewClicked.
 */
class UploadMapper extends DebouncingOnClickListener {
    final ShopDetailFragment target;

    UploadMapper(ShopDetailFragment_ViewBinding binding, ShopDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked();
    }
}

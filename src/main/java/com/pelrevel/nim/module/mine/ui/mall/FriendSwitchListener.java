package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps on btn_refresh in MineOrderFragment, handed to the page's onViewClicked.
 */
class FriendSwitchListener extends DebouncingOnClickListener {
    final MineOrderFragment target;

    FriendSwitchListener(MineOrderFragment_ViewBinding binding, MineOrderFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

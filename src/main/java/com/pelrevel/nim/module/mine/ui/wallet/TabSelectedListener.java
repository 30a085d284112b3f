package com.pelrevel.nim.module.mine.ui.wallet;

import android.support.design.widget.TabLayout;

/**
 * The wallet's tabs (充值 / 提现 / 明细): a switch of tab puts away the keyboard of the page left.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final WalletFragment fragment;

    TabSelectedListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.hideSoftInput();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

/*
 * Back button of the wallet: each tap only calls WalletFragment's pop().
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

/**
 * The wallet's back button: closes the wallet.
 */
class HomeBackClickListener implements View.OnClickListener {
    final WalletFragment fragment;

    HomeBackClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

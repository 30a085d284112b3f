/*
 * A tap on the back button pops the exchange mall page off the fragment stack, returning to the
 * page beneath it.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

/**
 * The exchange mall's back button.
 */
class ExchangeMallBackListener implements View.OnClickListener {
    final ExchangeMallFragment fragment;

    ExchangeMallBackListener(ExchangeMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

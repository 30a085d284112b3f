/*
 * Opens the user's orders page from the mall, but only when logged in.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.view.View;

/**
 * The mall's 订单 button: the caller's orders (after logging in).
 */
class OrderButtonClickListener implements View.OnClickListener {
    final ExchangeMallFragment fragment;

    OrderButtonClickListener(ExchangeMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in gets the login prompt instead, and no page opens.
        if (!fragment.isLoggedIn()) {
            fragment.showLoginDialog();
            return;
        }
        fragment.startFragment(MineOrderFragment.newInstance(fragment.userId));
    }
}

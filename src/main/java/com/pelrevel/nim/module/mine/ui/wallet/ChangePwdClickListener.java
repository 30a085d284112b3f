/*
 * Opens the change-pay-password page from the wallet, starting a new ChangePayPwdFragment from
 * newInstance() on each tap.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

/**
 * The wallet's 修改支付密码 button: opens the change-pay-password page.
 */
class ChangePwdClickListener implements View.OnClickListener {
    final WalletFragment fragment;

    ChangePwdClickListener(WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.start(ChangePayPwdFragment.newInstance());
    }
}

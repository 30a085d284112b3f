/*
 * Back button of the change-pay-password page: a tap only calls ChangePayPwdFragment's pop().
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

/**
 * The change-pay-password page's back button.
 */
class ChangePwdBackListener implements View.OnClickListener {
    final ChangePayPwdFragment fragment;

    ChangePwdBackListener(ChangePayPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

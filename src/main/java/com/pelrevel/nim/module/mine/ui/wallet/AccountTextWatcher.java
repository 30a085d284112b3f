/*
 * Forwards each edit of the withdrawal account field to WithdrawalFragment.onTextChanged with the
 * field's current text; the before and after callbacks do nothing.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text changes of et_account in WithdrawalFragment, handed to its onTextChanged.
 */
class AccountTextWatcher implements TextWatcher {
    final WithdrawalFragment target;

    AccountTextWatcher(WithdrawalFragment_ViewBinding binding, WithdrawalFragment target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every change, including text set from code.
        target.onTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

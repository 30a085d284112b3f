/*
 * Passes the branch-bank field's full text to the withdrawal fragment's onBankNameTextChanged on
 * every edit; only onTextChanged acts, and the before and after hooks stay empty.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text changes of et_sub_bank in WithdrawalFragment, handed to its onBankNameTextChanged.
 */
class SubBankTextWatcher implements TextWatcher {
    final WithdrawalFragment target;

    SubBankTextWatcher(WithdrawalFragment_ViewBinding binding, WithdrawalFragment target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Gets the whole new text, not the changed span.
        target.onBankNameTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Forwards each edit of the withdrawal memo field to WithdrawalFragment.onMemoTextChanged with the
 * field's current text; the before and after callbacks do nothing.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text changes of et_memo in WithdrawalFragment, handed to its onMemoTextChanged.
 */
class MemoTextWatcher implements TextWatcher {
    final WithdrawalFragment target;

    MemoTextWatcher(WithdrawalFragment_ViewBinding binding, WithdrawalFragment target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every change, including text set from code.
        target.onMemoTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

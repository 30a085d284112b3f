/*
 * Keeps the preset recharge amounts in step with the amount field: after each edit, every preset's
 * selected flag is recomputed from the text and the amount adapter redrawn.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.pelrevel.nim.api.result.entity.AmountLimit;

/**
 * Marks the preset recharge amount that equals the typed amount, and no other.
 */
class AmountTextWatcher implements TextWatcher {
    final RechargeFragment fragment;

    AmountTextWatcher(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String amount = s.toString();
        for (AmountLimit.LimitValueListBean value : fragment.limitValues) {
            // Exact string match only: typing 100 marks a preset of 100, but 100.0 or a blank
            // field marks none.
            value.setSelect(!TextUtils.isEmpty(amount) && amount.equals(value.getLimitValue()));
        }
        fragment.amountAdapter.notifyDataSetChanged();
    }
}

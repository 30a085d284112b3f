package com.pelrevel.nim.module.chat.ui.red;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelrevel.library.utils.MoneyUtil;

/**
 * The amount field of the P2P red packet: keeps at most two decimals (a leading "." becomes "0.") and shows the
 * amount, formatted, in the amount line.
 */
final class AmountTextWatcher implements TextWatcher {
    private final SendP2pRedPacketFragment fragment;
    private final EditText editText;

    AmountTextWatcher(SendP2pRedPacketFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = AmountInput.limit(editText, s);
        fragment.mTvAmountForShow.setText(TextUtils.isEmpty(text) ? "0.00" : MoneyUtil.format(AmountInput.value(text)));
    }
}

package com.pelrevel.nim.module.chat.ui.red;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Typing in the share amount field (equal shares) of the team red packet form: at most two decimals; the total shown follows.
 */
final class BackClickListener implements TextWatcher {
    private final SendGroupRedPacketFragment fragment;
    private final EditText editText;

    BackClickListener(SendGroupRedPacketFragment fragment, EditText editText) {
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
        AmountInput.limit(editText, s);
        GroupAmounts.update(fragment);
    }
}

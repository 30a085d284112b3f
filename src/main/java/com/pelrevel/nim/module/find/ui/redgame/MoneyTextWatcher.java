/*
 * Recomputes the send page's shown total after each edit of the amount field by calling
 * updateMoneyText. The editText it holds is not read here.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The amount of a multi-mine packet: the total shown follows it.
 */
class MoneyTextWatcher implements TextWatcher {
    final RedGameSendDoreFragment fragment;
    final EditText editText;

    MoneyTextWatcher(RedGameSendDoreFragment fragment, EditText editText) {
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
        // afterTextChanged fires once the edit is applied, so any text read at this point is the
        // new one.
        fragment.updateMoneyText();
    }
}

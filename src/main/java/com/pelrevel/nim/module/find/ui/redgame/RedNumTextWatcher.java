package com.pelrevel.nim.module.find.ui.redgame;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The amount of a bullfight packet: at most two decimals are kept, and the send button follows the amount.
 */
class RedNumTextWatcher implements TextWatcher {
    final BullfightSendRedPackFragment fragment;
    final EditText editText;

    RedNumTextWatcher(BullfightSendRedPackFragment fragment, EditText editText) {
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
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot - 1 > 2) {
            s.delete(dot + 3, s.length());
        }
        fragment.updateSendButton();
    }
}

/*
 * Relays the confirm-password field's text to the fragment on each edit, passing the whole new
 * text rather than only the changed span.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text changes of et_pwd_sure in SetPayPwdFragment, handed to its onPwdChanged.
 */
class PwdSureTextWatcher implements TextWatcher {
    final SetPayPwdFragment target;

    PwdSureTextWatcher(SetPayPwdFragment_ViewBinding binding, SetPayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the full text after the edit; the start, before and count offsets are dropped.
        target.onPwdChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

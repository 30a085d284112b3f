/*
 * Relays the password field's text to the fragment's onPhoneChanged on each edit, passing the
 * whole new text; the before and after hooks do nothing.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text changes of et_pwd in SetPayPwdFragment, handed to its onPhoneChanged.
 */
class PwdTextWatcher implements TextWatcher {
    final SetPayPwdFragment target;

    PwdTextWatcher(SetPayPwdFragment_ViewBinding binding, SetPayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Called once per edit with the full current text; the edited span's offsets are not
        // passed on.
        target.onPhoneChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Passes the confirm field's full text to the change-password fragment's onPwdSureChanged on every
 * edit; the before and after hooks stay empty.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text changes of et_pwd_sure in ChangePayPwdFragment, handed to its onPwdSureChanged.
 */
class SurePwdTextWatcher implements TextWatcher {
    final ChangePayPwdFragment target;

    SurePwdTextWatcher(ChangePayPwdFragment_ViewBinding binding, ChangePayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The edit's start, before and count offsets are dropped; only the text is passed on.
        target.onPwdSureChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

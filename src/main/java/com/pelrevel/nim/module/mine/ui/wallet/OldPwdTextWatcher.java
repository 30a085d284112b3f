/*
 * Forwards each edit of the old-password field to ChangePayPwdFragment; the before and after
 * callbacks do nothing.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text changes of et_pwd_old in ChangePayPwdFragment, handed to its onPhoneChanged.
 */
class OldPwdTextWatcher implements TextWatcher {
    final ChangePayPwdFragment target;

    OldPwdTextWatcher(ChangePayPwdFragment_ViewBinding binding, ChangePayPwdFragment target) {
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Old-password edits arrive in onPhoneChanged, not onPwdChanged, so changes to either page
        // method must keep this in mind.
        target.onPhoneChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Sends every edit of the bound field to the password-reset page. Only onTextChanged does
 * anything; the before and after callbacks are left empty.
 */
package com.pelrevel.nim.module.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher bound by ForgetPasswordFragment_ViewBinding: each change of the text goes to ForgetPasswordFragment.onPhoneChanged.
 */
class ForgetPhoneWatcher implements TextWatcher {
    final ForgetPasswordFragment_ViewBinding binding;
    final ForgetPasswordFragment target;

    ForgetPhoneWatcher(ForgetPasswordFragment_ViewBinding binding, ForgetPasswordFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This fires for typing, pasting and programmatic setText alike, so the handler also runs
        // for changes the page makes itself, and it gets the text as it is after the change.
        target.onPhoneChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

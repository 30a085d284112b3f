/*
 * Sends every edit of the bound field to the password-reset page. Only onTextChanged acts; the
 * before and after callbacks are empty.
 */
package com.pelrevel.nim.module.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher bound by ForgetPasswordFragment_ViewBinding: each change of the text goes to ForgetPasswordFragment.onPwdChanged.
 */
class ForgetCodeWatcher implements TextWatcher {
    final ForgetPasswordFragment_ViewBinding binding;
    final ForgetPasswordFragment target;

    ForgetCodeWatcher(ForgetPasswordFragment_ViewBinding binding, ForgetPasswordFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs for typed, pasted and programmatic changes alike, including a setText from the
        // page itself, and the handler receives the field's text after the change.
        target.onPwdChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Sends every edit of the bound field to the page. Only onTextChanged acts; the before and after
 * callbacks are left empty.
 */
package com.pelrevel.nim.module.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A text watcher bound by FastLoginFragment_ViewBinding: each change of the text goes to FastLoginFragment.onPhoneChanged.
 */
class FastLoginPhoneWatcher implements TextWatcher {
    final FastLoginFragment_ViewBinding binding;
    final FastLoginFragment target;

    FastLoginPhoneWatcher(FastLoginFragment_ViewBinding binding, FastLoginFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This fires for typing, pasting and programmatic setText alike, and the handler gets the
        // field's text as it is after the change.
        target.onPhoneChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

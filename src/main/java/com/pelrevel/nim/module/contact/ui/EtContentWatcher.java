/*
 * Passes every text change in the search page's input to AddFriendFragment.onPhoneChanged; the
 * before and after hooks are left empty.
 */
package com.pelrevel.nim.module.contact.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search page's text changed.
 */
class EtContentWatcher implements TextWatcher {
    final AddFriendFragment_ViewBinding binding;
    final AddFriendFragment target;

    EtContentWatcher(AddFriendFragment_ViewBinding binding, AddFriendFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Here s holds the whole text after the change, not just the changed part, so the handler
        // always sees the full entry.
        target.onPhoneChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

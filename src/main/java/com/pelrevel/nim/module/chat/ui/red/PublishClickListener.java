package com.pelrevel.nim.module.chat.ui.red;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the count field of the team red packet form: the total shown and the send button follow.
 */
final class PublishClickListener implements TextWatcher {
    private final SendGroupRedPacketFragment fragment;

    PublishClickListener(SendGroupRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        GroupAmounts.update(fragment);
    }
}

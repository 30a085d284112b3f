package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.nim.dialog.ForwardMoreDialog;

import java.util.List;

/**
 * The forward to several friends or teams was confirmed: sends it to each with the typed words.
 */
final class MoreMessageCallback implements ForwardMoreDialog.ForwardMoreCallback {
    private final ForwardFragment fragment;

    MoreMessageCallback(ForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForward(String input, List<String> targets) {
        ForwardSender.send(fragment, targets, input);
    }
}

package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.nim.dialog.ForwardMoreDialog;

import java.util.List;

/**
 * The forward to several friends or teams was confirmed: sends the chosen messages to each with the typed words.
 */
final class MoreMessagesCallback implements ForwardMoreDialog.ForwardMoreCallback {
    private final ForwardFragment fragment;

    MoreMessagesCallback(ForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForward(String input, List<String> targets) {
        ForwardSender.send(fragment, targets, input);
    }
}

package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.nim.dialog.ForwardDialog;

import java.util.Collections;

/**
 * The forward to one friend or team was confirmed: sends it there with the typed words.
 */
final class MessageCallback implements ForwardDialog.ForwardCallback {
    private final ForwardFragment fragment;

    MessageCallback(ForwardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForward(String input) {
        ForwardSender.send(fragment, Collections.singletonList(fragment.targetId), input);
    }
}

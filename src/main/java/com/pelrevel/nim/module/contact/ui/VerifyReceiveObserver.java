package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * A verification message came in while the page shows: it goes on top, read.
 */
class VerifyReceiveObserver implements Observer<SystemMessage> {
    final VerifyFragment fragment;

    VerifyReceiveObserver(VerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(SystemMessage message) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.messages.add(0, message);
        fragment.refresh();
        fragment.markRead();
    }
}

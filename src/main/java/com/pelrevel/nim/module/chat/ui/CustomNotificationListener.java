/*
 * Passes custom notifications to the fragment's typing handler, but only those whose session id
 * matches the fragment's current chat partner.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * A custom notification from the P2P chat's partner (e.g. "is typing").
 */
final class CustomNotificationListener implements Observer<CustomNotification> {
    private final P2PChatFragment fragment;

    CustomNotificationListener(P2PChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(CustomNotification notification) {
        // A null account, meaning no partner is set, drops every notification, and notifications
        // from any other session are ignored.
        if (fragment.account != null && fragment.account.equals(notification.getSessionId())) {
            fragment.onTypingNotification(notification);
        }
    }
}

/*
 * Runs on the Handler's thread and turns each MSG_REFRESH_BALANCE message into a reload of the
 * user's info through the betting page's presenter.
 */
package com.pelrevel.nim.module.find.ui;

import android.os.Handler;
import android.os.Message;

/**
 * The betting page's timer messages: {@code MSG_REFRESH_BALANCE} asks for the balance again.
 */
class UiHandler extends Handler {
    static final int MSG_REFRESH_BALANCE = 0x01;
    final EntertainmentTwoGameFragment fragment;

    UiHandler(EntertainmentTwoGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the page has no root view, every message is dropped.
        if (fragment.rootView == null) {
            return;
        }
        if (msg.what == MSG_REFRESH_BALANCE && fragment.presenter != null) {
            fragment.presenter.loadUserInfo();
        }
    }
}

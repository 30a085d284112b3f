package com.pelrevel.nim.module.login.ui;

import android.content.DialogInterface;
import android.support.v4.content.LocalBroadcastManager;

/**
 * When the update dialog closes (the user put the update off), its progress receiver is no longer needed.
 */
class UpdateDialogCallback implements DialogInterface.OnDismissListener {
    final LoginFragment fragment;

    UpdateDialogCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (fragment.progressReceiver != null && fragment.getContext() != null) {
            LocalBroadcastManager.getInstance(fragment.getContext()).unregisterReceiver(fragment.progressReceiver);
            fragment.progressReceiver = null;
        }
    }
}

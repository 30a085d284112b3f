/*
 * Runs when the delete dialog is confirmed and deletes the message this listener was built with.
 * It acts only while the fragment still has a view, because delete ends in refresh, which touches
 * the list and the empty layout.
 */
package com.pelrevel.nim.module.contact.ui;

import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.pelrevel.nim.dialog.VerifyDeleteDialog;

/**
 * Deleting a verification message was confirmed.
 */
class VerifyDeleteConfirmListener implements VerifyDeleteDialog.ConfirmListener {
    final VerifyFragment fragment;
    final SystemMessage message;

    VerifyDeleteConfirmListener(VerifyFragment fragment, SystemMessage message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onConfirm() {
        if (fragment.getView() != null) {
            fragment.delete(message);
        }
    }
}

/*
 * Closes the delete question and leaves the post in place.
 */
package com.pelrevel.nim.module.find.ui;

import android.content.DialogInterface;

/**
 * "取消" of the delete question.
 */
class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final FriendCircleDetailFragment fragment;

    DeleteCancelClickListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is the only action taken; no request is sent.
        dialog.dismiss();
    }
}

/*
 * Deletes the post once the user confirms the delete question.
 */
package com.pelrevel.nim.module.find.ui;

import android.content.DialogInterface;

/**
 * "确定" of the delete question: the post is deleted.
 */
class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final FriendCircleDetailFragment fragment;
    final String id;

    DeleteConfirmClickListener(FriendCircleDetailFragment fragment, String id) {
        this.fragment = fragment;
        // The post id is fixed when the dialog is built, so the request targets that post.
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the request goes out through the page's presenter.
        dialog.dismiss();
        fragment.mPresenter.deleteArticle(id);
    }
}

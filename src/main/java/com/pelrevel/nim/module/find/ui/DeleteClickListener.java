package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * "删除" of the user's own post: asks before the post is deleted.
 */
class DeleteClickListener implements View.OnClickListener {
    final FriendCircleDetailFragment fragment;

    DeleteClickListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeleteDialog(fragment.article.getId());
    }
}

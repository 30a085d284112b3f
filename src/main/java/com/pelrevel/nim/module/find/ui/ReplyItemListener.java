/*
 * Handles a tap on one reply row by looking the reply up in the fragment's reply list. The current
 * user's own reply gets the delete menu; any other reply opens the comment box aimed at the post.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.module.find.adapter.ReplayCircleAdapter;
import com.pelrevel.nim.util.AccountManager;

/**
 * A tap on a reply of the post: the user's own reply offers "删除"; another one opens the comment input.
 */
class ReplyItemListener implements ReplayCircleAdapter.OnReplyClickListener {
    final FriendCircleDetailFragment fragment;

    ReplyItemListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReplyClick(int position) {
        // A null list, or a position outside 0..size-1, ends the tap with no action.
        if (fragment.replyInfoList == null || position < 0 || position >= fragment.replyInfoList.size()) {
            return;
        }
        FriendArticleNewEntity.ReplyInfoBean reply = fragment.replyInfoList.get(position);
        // The call is made on the account's id, so a reply whose user id is null gives false and
        // goes to the comment branch.
        if (AccountManager.getUserId().equals(reply.getUserId())) {
            fragment.showDeleteMenu(reply.getId(), "reply");
            return;
        }
        // The target is the post's id, not the reply's id.
        fragment.commentTargetId = fragment.article.getId();
        fragment.editTextBodyLl.setVisibility(View.VISIBLE);
        fragment.showSoftInput(fragment.circleEt);
    }
}

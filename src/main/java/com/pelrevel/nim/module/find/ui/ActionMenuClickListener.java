/*
 * Shows the post's action popup anchored to iv_dialog. It first installs a listener that acts on
 * the title of the chosen item.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.pelrevel.nim.api.result.entity.ActionItem;
import com.pelrevel.nim.popuwindow.SocialActionPopup;

/**
 * The post's action button: its popup likes the post ("赞"), takes the like back ("取消") or opens the comment input.
 */
class ActionMenuClickListener implements View.OnClickListener {
    final FriendCircleDetailFragment fragment;

    ActionMenuClickListener(FriendCircleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The listener is replaced on every tap, and it reads the article id when an item is
        // chosen, not when the popup opens.
        fragment.actionMenu.setOnActionClickListener(new SocialActionPopup.OnActionClickListener() {
            @Override
            public void onActionClick(ActionItem item, int position) {
                String id = fragment.article.getId();
                // "赞" calls likeArticle with 1 and "取消" with 0. Any other title opens the comment
                // box instead: the post id becomes commentTargetId, the input row is shown and the
                // keyboard opens on circleEt.
                if ("赞".equals(item.mTitle)) {
                    fragment.mPresenter.likeArticle(1, id);
                } else if ("取消".equals(item.mTitle)) {
                    fragment.mPresenter.likeArticle(0, id);
                } else {
                    fragment.commentTargetId = id;
                    fragment.editTextBodyLl.setVisibility(View.VISIBLE);
                    fragment.showSoftInput(fragment.circleEt);
                }
            }
        });
        fragment.actionMenu.show(fragment.iv_dialog);
    }
}

/*
 * Shows replies under a post as the user's name with a colon, followed by the reply text. A click
 * object, built from this adapter and the row's holder, is attached to each row's ll_replay
 * container. The replies reference and the listener are only stored here.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class ReplayCircleAdapter extends BaseQuickAdapter<FriendArticleNewEntity.ReplyInfoBean, BaseViewHolder> {
    /**
     * Set by the constructor and by setReplies. setReplies changes only this field, not the list
     * the base adapter was given in the constructor and draws from.
     */
    List<FriendArticleNewEntity.ReplyInfoBean> replies;

    OnReplyClickListener listener;

    public ReplayCircleAdapter(@Nullable List<FriendArticleNewEntity.ReplyInfoBean> replies) {
        super(R.layout.item_replay_circle, replies);
        this.replies = replies;
    }

    public void setReplies(List<FriendArticleNewEntity.ReplyInfoBean> replies) {
        this.replies = replies;
    }

    public void setListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendArticleNewEntity.ReplyInfoBean item) {
        // Concatenation shows "null:" when the user name is null.
        helper.setText(R.id.tv_name, item.getUserName() + ":");
        helper.setText(R.id.tv_content, item.getReplyInfo());
        // A new click object is made on each bind, replacing the one a recycled holder kept from
        // its previous reply.
        helper.getView(R.id.ll_replay).setOnClickListener(new ExitConfirmListener(ReplayCircleAdapter.this, helper));

    }


    /**
     * Callback that carries a reply's row position.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int position);
    }
}

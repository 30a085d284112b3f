/*
 * Shows customer-service accounts in a team chat as name and avatar rows. Tapping a row hands its
 * current position to an ItemClickListener. By default, set in the constructor, that listener
 * opens a one-to-one chat from the given TeamChatFragment with the tapped item's user id.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.IndustryEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;
import com.pelrevel.nim.module.chat.ui.TeamChatFragment;

import java.util.List;

public class TeamCustomerAndUrlAdapter extends BaseQuickAdapter<IndustryEntity, BaseViewHolder> {
    /**
     * Starts as the chat-opening lambda, which holds a reference to the fragment passed in.
     * setListener replaces it.
     */
    ItemClickListener listener;

    public TeamCustomerAndUrlAdapter(TeamChatFragment fragment, @Nullable List<IndustryEntity> data) {
        super(R.layout.item_team_customer_url, data);
        // A tap on a customer-service account opens a chat with it.
        listener = position -> P2PChatFragment.openChat(fragment, getItem(position).getUserId());
    }

    /**
     * Replaces the default chat-opening action. Passing null makes taps do nothing.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, IndustryEntity item) {
        holder.setText(R.id.tv_customer, item.getUserName());
        ImageView avatar = holder.getView(R.id.iv_customer);
        com.bumptech.glide.Glide.with(mContext).load(item.getUserPic())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(avatar);
        // The tap reports the holder's current adapter position rather than the bound item. The
        // listener therefore looks the item up again, and the position stays correct if rows move
        // after binding.
        holder.getView(R.id.ll_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}

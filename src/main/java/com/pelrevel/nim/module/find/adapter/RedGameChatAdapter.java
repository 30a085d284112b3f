/*
 * Shows red-packet chat messages in a RecyclerView, with two bubble layouts: a left one for other
 * users and a right one for the logged-in account. getViewType picks the side by comparing the
 * entity's user id with AccountManager.getUserId(). convert then fills the name, content and
 * avatar, picks the bubble background from the side and the receive state, and attaches a
 * position-bound click listener. An outside listener can be stored through
 * setOnChatItemClickListener for that click path to use.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.api.result.entity.RedGameChatEntity;
import com.pelrevel.nim.mvp.find.holder.MessageItemProvider;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class RedGameChatAdapter extends BaseMultiItemQuickAdapter<RedGameChatEntity, BaseViewHolder> {

    /**
     * Set through setOnChatItemClickListener. It stays null until a listener is supplied.
     */
    RedGameChatAdapter.OnItemClickListener onItemClickListener;

    public RedGameChatAdapter(RecyclerView recyclerView, List<RedGameChatEntity> data) {
        super(recyclerView, data);
        // Both sides use the same MessageItemProvider and differ only in layout, so every
        // side-specific difference in convert must work with either layout's view ids.
        addItemType(ItemType.TYPE_LEFT, R.layout.layout_game_red_chat_left, MessageItemProvider.class);
        addItemType(ItemType.TYPE_RIGHT, R.layout.layout_game_red_chat_right, MessageItemProvider.class);
    }


    @Override
    protected int getViewType(RedGameChatEntity entity) {
        // Returns the literal ids of ItemType, so TYPE_LEFT (1) is the fallback. A null entity or
        // an empty logged-in user id is always drawn on the left.
        if (entity == null) return 1;
        if (TextUtils.isEmpty(AccountManager.getUserId())) return 1;
        // 自己发的消息显示在右侧
        return AccountManager.getUserId().equals(entity.getUserId()) ? 2 : 1;
    }

    @Override
    protected String getItemKey(RedGameChatEntity item) {
        // The key joins the id text and the entity's hashCode. For example, id 12 with hash 345
        // gives "12345", so two entities that share an id but hash differently get different keys.
        return item.getId() + "" + item.hashCode();
    }

    @Override
    protected void convert(BaseViewHolder helper, RedGameChatEntity item, int position, boolean isScrolling) {
        super.convert(helper, item, position, isScrolling);
        // This red-packet area gets both the state-dependent background and the click listener
        // below.
        View itemView = helper.getView(R.id.message_item_redpacket_detail_layout);

        TextView userName = helper.getView(R.id.user_nick_name);
        TextView redBottonTv = helper.getView(R.id.red_bottom_tv);
        // Guarded because not every layout bound by this adapter need contain red_bottom_tv.
        if (redBottonTv != null) {
            redBottonTv.setText("查看红包");
        }
        RoundedImageView user_header = helper.getView(R.id.user_header);
        TextView contentView = helper.getView(R.id.tv_content);
        // Null name and content are written as empty text rather than skipped, so a recycled row
        // never keeps the previous item's text.
        userName.setText(item.getUserName() == null ? "" : item.getUserName());

        contentView.setText(item.getContent() != null ? item.getContent() : "");

        // The default portrait is shown while the image loads and also when loading fails, so a
        // missing picture URL still gives a filled avatar.
        com.bumptech.glide.Glide.with(mContext)
                .load(item != null ? item.getUserPic() : "")
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait)
                ).into(user_header);

        // Background is chosen from side × isReceive. A value of 0 uses the "receive" image and
        // any other value uses the "received" one. For example, the right side with isReceive 1
        // gets game_redpacket_right_received.
        if (getViewType(item) == ItemType.TYPE_LEFT) {
            if (item.getIsReceive() == 0) {
                itemView.setBackgroundResource(R.mipmap.game_redpacket_left_receive);
            } else {
                itemView.setBackgroundResource(R.mipmap.game_redpacket_left_received);
            }
        } else if (getViewType(item) == ItemType.TYPE_RIGHT) {
            if (item.getIsReceive() == 0) {
                itemView.setBackgroundResource(R.mipmap.game_redpacket_right_receive);
            } else {
                itemView.setBackgroundResource(R.mipmap.game_redpacket_right_received);
            }
        }
        TextView rate_type_tv = helper.getView(R.id.rate_type_tv);
        // Only rateType 1 shows the marker text; every other value clears it, which also resets
        // recycled rows.
        rate_type_tv.setText(item.getRateType() == 1 ? "不" : "");
        if (itemView != null) {
            // A fresh listener is made on each bind, so it carries the position of the current
            // binding rather than one from an earlier row.
            itemView.setOnClickListener(new FriendSwitchListener(this, position));
        }


    }

    /**
     * Replaces any listener stored earlier; passing null clears it.
     */
    public void setOnChatItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback contract receiving the clicked adapter position together with its entity.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, RedGameChatEntity entity);

    }

    /**
     * Values must stay equal to the 1 and 2 that getViewType returns, because convert compares
     * that result against these constants.
     */
    interface ItemType {
        int TYPE_LEFT = 1;
        int TYPE_RIGHT = 2;
    }
}

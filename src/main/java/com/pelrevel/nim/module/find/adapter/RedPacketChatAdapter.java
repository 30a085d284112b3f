/*
 * Chat list adapter for game red-packet messages. It maps each entity to one of four layouts, red
 * or result, left or right, and fills the views of that layout. getViewType decides the type from
 * getRedType and from whether the logged-in account matches the entity's user or sender id.
 * convert calls it again to choose which fields to bind and which background to use. Clicks on the
 * packet body and on the result detail go to listener objects built from this adapter and the row
 * position.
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
import com.pelrevel.nim.api.result.entity.BullfightRedEntity;
import com.pelrevel.nim.mvp.find.holder.MessageItemProvider;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class RedPacketChatAdapter extends BaseMultiItemQuickAdapter<BullfightRedEntity, BaseViewHolder> {

    /**
     * These values are what getViewType returns and what the constructor registers with
     * addItemType.
     */
    interface ItemViewType {
        int RED_LEFT = 1;
        int RED_RIGHT = 2;
        int NIU_LEFT = 3;
        int NIU_RIGHT = 4;
    }

    interface ChatSide {
        int LEFT = 1;
        int RIGHT = 2;
    }


    public RedPacketChatAdapter(RecyclerView recyclerView, List<BullfightRedEntity> data) {
        super(recyclerView, data);
        // Each view type gets its own layout, and all four share MessageItemProvider.
        addItemType(ItemViewType.RED_LEFT, R.layout.layout_game_red_chat_left, MessageItemProvider.class);
        addItemType(ItemViewType.RED_RIGHT, R.layout.layout_game_red_chat_right, MessageItemProvider.class);
        addItemType(ItemViewType.NIU_LEFT, R.layout.layout_game_niu_chat_left, MessageItemProvider.class);
        addItemType(ItemViewType.NIU_RIGHT, R.layout.layout_game_niu_chat_right, MessageItemProvider.class);
    }

    @Override
    protected int getViewType(BullfightRedEntity baseMsg) {
        // Null entities and unknown red types both fall back to RED_LEFT.
        if (baseMsg == null) return ItemViewType.RED_LEFT;
        if (1 == baseMsg.getRedType()) {//牛牛消息
            // Type 1 compares the account with getUserId and type 2 with getSendId, so each type
            // takes its side from a different field. AccountManager.getAccount() must be non-null
            // for equals to run.
            return AccountManager.getAccount().equals(baseMsg.getUserId()) ? ItemViewType.RED_RIGHT : ItemViewType.RED_LEFT;
        } else if (2 == baseMsg.getRedType()) {// 牛牛结果
            return AccountManager.getAccount().equals(baseMsg.getSendId()) ? ItemViewType.NIU_RIGHT : ItemViewType.NIU_LEFT;
        }
        return ItemViewType.RED_LEFT;
    }

    @Override
    protected String getItemKey(BullfightRedEntity bullfightRedEntity) {
        // Joins the red type, the id and the entity's hashCode as text. For example, type 2, id 7
        // and hash 12345 give "2712345".
        return bullfightRedEntity.getRedType()+""+bullfightRedEntity.getId()+bullfightRedEntity.hashCode();
    }

    @Override
    protected void convert(BaseViewHolder helper, BullfightRedEntity entity, int position, boolean isScrolling) {
        super.convert(helper, entity, position, isScrolling);
        TextView userNameTv = helper.getView(R.id.user_nick_name);
        RoundedImageView roundedImageView = helper.getView(R.id.user_header);
        View detailLayout = helper.getView(R.id.message_item_redpacket_detail_layout);//整体背景
        // The type is computed again from the entity here rather than read from the holder.
        switch (getViewType(entity)) {
            case ItemViewType.RED_LEFT:
            case ItemViewType.RED_RIGHT:
                TextView rpRedTvSendName = helper.getView(R.id.tv_content); //红包金额
                // Views with a null check may be absent, but tv_content is used directly, so every
                // red layout must contain it.
                if (null != userNameTv)
                    userNameTv.setText(null != entity.getUserName() ? entity.getUserName() : "");
                TextView title = helper.getView(R.id.red_bottom_tv);
                if (null != title)
                    title.setText("牛牛红包");


                if (null != roundedImageView)
                    com.bumptech.glide.Glide.with(mContext).load(null != entity ? entity.getUserPic() : "")
                            .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait))
                            .into(roundedImageView);

                rpRedTvSendName.setText(null != entity.getMoney() ? entity.getMoney() : "");
                if (null != detailLayout) {
                    // Left and right red rows differ only in this background image.
                    if (getViewType(entity) == ItemViewType.RED_LEFT)
                        detailLayout.setBackgroundResource(R.mipmap.game_red_niu_left_receive);
                    else if (getViewType(entity) == ItemViewType.RED_RIGHT)
                        detailLayout.setBackgroundResource(R.mipmap.game_red_niu_right_receive);
                    // A new listener is attached on each bind so that it carries the current
                    // position.
                    detailLayout.setOnClickListener(new RedPacketClickListener(this, position));
                }


                break;
            case ItemViewType.NIU_LEFT:
            case ItemViewType.NIU_RIGHT:
                TextView sendWinNumTv = helper.getView(R.id.send_win_num_tv); //发送者赢的数量
                TextView receiveWinNumTv = helper.getView(R.id.receive_win_num_tv); //接收者赢的数量
                TextView userNameTv_object = helper.getView(R.id.user_nick_name_b);
                RoundedImageView userIcon_b = helper.getView(R.id.user_header_b);
                TextView nnNumTv = helper.getView(R.id.nn_num);
                // detailLayout is used here without a null check, so result layouts must include
                // that id.
                if (getViewType(entity) == ItemViewType.NIU_LEFT)
                    detailLayout.setBackgroundResource(R.mipmap.game_red_niu_left_received);
                else if (getViewType(entity) == ItemViewType.NIU_RIGHT)
                    detailLayout.setBackgroundResource(R.mipmap.game_red_niu_right_received);
                View detailView = helper.getView(R.id.nn_detail_tv);


                // The name view and both avatar views all take the sender's name and image.
                if (null != userNameTv)
                    userNameTv.setText(null != entity.getSendName() ? entity.getSendName() : "");
                if (null != roundedImageView) {
                    com.bumptech.glide.Glide.with(mContext).load(null != entity ? entity.getSendImage() : "")
                            .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait))
                            .into(roundedImageView);
                }
                // The two counters show getSendWinNum and getSendFaiNum.
                sendWinNumTv.setText(entity.getSendWinNum() + "");
                receiveWinNumTv.setText(entity.getSendFaiNum() + "");
                userNameTv_object.setText(null != entity.getSendName() ? entity.getSendName() : "");
                if (null != userIcon_b) {
                    com.bumptech.glide.Glide.with(mContext).load(null != entity ? entity.getSendImage() : "")
                            .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait))
                            .into(userIcon_b);
                }
                String nnNum = entity.getNNNum();
                // Three cases: an empty value hides the number, "10" shows the view with empty
                // text, and any other value is shown as text.
                if (TextUtils.isEmpty(nnNum)) {
                    nnNumTv.setVisibility(View.GONE);
                } else {
                    if (!nnNum.equals("10")) {
                        nnNumTv.setVisibility(View.VISIBLE);
                        nnNumTv.setText(nnNum);
                    }else {
                        if (nnNum.equals("10")) {
                            nnNumTv.setVisibility(View.VISIBLE);
                            nnNumTv.setText("");
                        }
                    }
                }


                if (null != detailView) {
                    // Attached on each bind with the current position, the same way as the packet
                    // click.
                    detailView.setOnClickListener(new NnDetailClickListener(this, position));
                }


                break;

        }


    }


    public static interface OnRedPacketClickListener {
        public void onReceiveClick(int pos);

        public void onDetailClick(int pos);
    }

    /**
     * Stays null until setListener is called.
     */
    OnRedPacketClickListener listener;

    public void setListener(OnRedPacketClickListener listener) {
        this.listener = listener;
    }
}

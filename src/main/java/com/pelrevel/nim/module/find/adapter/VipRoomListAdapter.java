/*
 * Binds the room list for a red-packet game. Each row shows the entry's name and description. It
 * is drawn in red on grey when its id equals selectedId, and in dark grey on white otherwise. It
 * also gets an action icon chosen by the gameType that applies to the whole adapter. Both setters
 * only store a value, so callers must refresh the list themselves after changing them.
 */
package com.pelrevel.nim.module.find.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * @Description: 红包游戏的列表适配器
 */
public class VipRoomListAdapter extends BaseQuickAdapter<RedPakageGameEntity, BaseViewHolder> {
    private int selectedId;
    /**
     * Must be set before any row binds, because a switch on a null String throws
     * NullPointerException.
     */
    private String gameType;

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public VipRoomListAdapter(@Nullable List<RedPakageGameEntity> data) {
        super(R.layout.item_vip_room_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPakageGameEntity item) {
        TextView roomNameTitle = helper.getView(R.id.tv_room_name);
        TextView roomType = helper.getView(R.id.tv_room);
        RelativeLayout rlRoom = helper.getView(R.id.rl_content);
        // The text is set before the null check, so a null entry clears recycled text. The method
        // then returns without touching the colours or the icon.
        roomNameTitle.setText(item != null ? item.getGameName() : "");
        roomType.setText(item != null ? item.getGameDesc() : "");
        if (null == item) return;
        // Both branches set all three colours, so a recycled row never keeps the selected look.
        if (item.getId() == selectedId) {
            roomNameTitle.setTextColor(Color.parseColor("#fff61629"));
            roomType.setTextColor(Color.parseColor("#fff61629"));
            rlRoom.setBackgroundColor(Color.parseColor("#ffefefef"));
        } else {
            roomNameTitle.setTextColor(Color.parseColor("#ff333333"));
            roomType.setTextColor(Color.parseColor("#ff666666"));
            rlRoom.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        // Codes other than NN, SL, JL and JQ load no icon and leave iv_action as it was.
        switch (gameType) {
            case "NN":
                //牛牛游戏
                com.bumptech.glide.Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_input_niuniu)).apply(new com.bumptech.glide.request.RequestOptions())
                        .into((ImageView) helper.getView(R.id.iv_action));
                break;
            case "SL":
                //扫雷玩法
                com.bumptech.glide.Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_input_saolei)).apply(new com.bumptech.glide.request.RequestOptions())
                        .into((ImageView) helper.getView(R.id.iv_action));
                break;
            case "JL":
                //接龙游戏
                com.bumptech.glide.Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_input_jielong)).apply(new com.bumptech.glide.request.RequestOptions())
                        .into((ImageView) helper.getView(R.id.iv_action));
                break;
            case "JQ":
                //金枪游戏
                com.bumptech.glide.Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_input_jinqiang)).apply(new com.bumptech.glide.request.RequestOptions())
                        .into((ImageView) helper.getView(R.id.iv_action));
                break;
        }

    }
}

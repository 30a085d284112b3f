/*
 * Binds one expandable row per red-packet summary record: sender name and id, amount, title, time
 * and count, plus a nested list of that record's detail entries. Each bind builds a new
 * GameRedSummaryItemAdapter for that nested list. The chatType chooses the row title, while
 * redPackType and mode shape both this row and the nested adapter. Each bean's isVisible flag
 * decides whether the detail area is expanded, and callers change a record through updateItem,
 * which rebinds every row.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameRedSummaryEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class GameRedSummaryDetailAdapter extends BaseQuickAdapter<GameRedSummaryEntity.ResultListBean, BaseViewHolder> {
    /**
     * Holds only the nested adapter from the most recent bind; each call to convert replaces it.
     */
    GameRedSummaryItemAdapter itemAdapter;
    List<GameRedSummaryEntity.ResultListBean> items;
    private String redPackType;
    private String chatType;
    /**
     * Read in convert, so setMode must be called before rows bind, or be followed by a refresh,
     * for the left icon and the nested adapters to follow it; defaults to "send".
     */
    private String mode = "send";

    public GameRedSummaryDetailAdapter(@Nullable List<GameRedSummaryEntity.ResultListBean> data, String redPackType, String chatType) {
        super(R.layout.item_team_record_redpack_detail, data);
        this.items = data;
        this.redPackType = redPackType;
        this.chatType = chatType;
    }

    public String getMode() {
        return mode;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRedSummaryEntity.ResultListBean item) {
        helper.setText(R.id.tv_content_name, item.getSendName() + "(" + item.getSendId() + ")");
        helper.setText(R.id.tv_content_money, item.getMoney() + "金币");
        // Only "room" and "group" set a title; any other chatType leaves the title text as it was
        // but still makes the view visible.
        if ("room".equals(chatType)) {
            helper.setText(R.id.tv_item_title, item.getGameName());
        } else if ("group".equals(chatType)) {
            helper.setText(R.id.tv_item_title, "群ID：" + item.getGroupId());
        }
        helper.setVisible(R.id.tv_item_title, true);
        helper.setText(R.id.tv_time, item.getSendTime());
        helper.setText(R.id.tv_count, "发包数量" + item.getNum());
        View view = helper.getView(R.id.view);
        ImageView viewById = (ImageView) helper.getView(R.id.iv_right);
        ImageView ivLeft = (ImageView) helper.getView(R.id.iv_left);
        RecyclerView rv_content = (RecyclerView) helper.getView(R.id.rv_content);
        // A fresh layout manager and nested adapter on each bind keep a recycled holder from
        // showing the previous record's details.
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        itemAdapter = new GameRedSummaryItemAdapter(item.getGameSummaryDetailEntityList(), redPackType, mode);
        rv_content.setAdapter(itemAdapter);
        View viewLLR = helper.getView(R.id.ll_content);
        View pay_off_title = helper.getView(R.id.pay_off_title);
        // Both branches set the detail area, the divider view and the arrow, so a recycled holder
        // never keeps another row's expanded state; collapsed shows the divider view and the up
        // arrow.
        if (!item.isVisible()) {
            viewLLR.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            viewById.setImageResource(R.mipmap.icon_arrow_record_redpack_up);
        } else {
            viewLLR.setVisibility(View.VISIBLE);
            viewById.setImageResource(R.mipmap.icon_arrow_record_redpack_down);
            view.setVisibility(View.GONE);
        }

        if ("send".equals(mode)) {
            ivLeft.setImageResource(R.mipmap.game_red_fa_icon);
        } else if ("receive".equals(mode)) {
            ivLeft.setImageResource(R.mipmap.game_red_qiang_icon);
        }
        // For "JL" the pay-off header is hidden, matching the nested adapter, which drops its
        // pay-odds column for the same type.
        if ("JL".equals(redPackType)) {
            pay_off_title.setVisibility(View.GONE);
        } else {
            pay_off_title.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Replaces the entry in the list given to the constructor and redraws all rows; a null item is
     * ignored, and pos must lie within the list or List.set throws IndexOutOfBoundsException.
     */
    public void updateItem(GameRedSummaryEntity.ResultListBean item, int pos) {
        if (item != null) {
            items.set(pos, item);
            notifyDataSetChanged();
        }
    }

}

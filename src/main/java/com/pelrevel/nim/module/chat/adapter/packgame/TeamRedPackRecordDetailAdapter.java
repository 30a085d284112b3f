/*
 * Shows sent game red-pack records as expandable cards. Each card holds the sender, amount, time
 * and pack count, and a nested list of receive details drawn by a new
 * TeamRedPackRecordItemAdapter. Each record's isVisible flag decides whether the card is expanded.
 * updateRecord swaps in a new record at a position and redraws the list.
 */
package com.pelrevel.nim.module.chat.adapter.packgame;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class TeamRedPackRecordDetailAdapter extends BaseQuickAdapter<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it refers only to the inner adapter of the most recently bound
     * card.
     */
    TeamRedPackRecordItemAdapter itemAdapter;
    /**
     * Same list reference passed to super, so set() on it changes what the adapter displays.
     */
    List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean> items;
    private String gameType;

    public TeamRedPackRecordDetailAdapter(@Nullable List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean> data, String gameType) {
        super(R.layout.item_team_record_redpack_detail, data);
        items = data;
        this.gameType = gameType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean item) {
        helper.setText(R.id.tv_content_name, item.getSendName() + "(" + item.getSendId() + ")");
        helper.setText(R.id.tv_content_money, item.getMoney() + "金币");
        helper.setText(R.id.tv_time, item.getSendTime());
        helper.setText(R.id.tv_count, "发包数量"+item.getNum());
        View view = helper.getView(R.id.view);
        ImageView ivRightView = helper.getView(R.id.iv_right);
        RecyclerView recyclerView = helper.getView(R.id.rv_content);
        // A fresh layout manager and inner adapter are made on each bind, so a recycled card never
        // keeps another record's details.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        itemAdapter = new TeamRedPackRecordItemAdapter(item.getDetailContentEntities(), gameType);
        recyclerView.setAdapter(itemAdapter);

        View llContent = helper.getView(R.id.ll_content);
        // A collapsed card hides the content block, shows the separate view and uses the up arrow,
        // and an expanded card does the reverse.
        if (item.isVisible() == false) {
            llContent.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            ivRightView.setImageResource(R.mipmap.icon_arrow_record_redpack_up);
        } else {
            llContent.setVisibility(View.VISIBLE);
            ivRightView.setImageResource(R.mipmap.icon_arrow_record_redpack_down);
            view.setVisibility(View.GONE);
        }
        // The inner rows read state when they are bound, so it is set on the new inner adapter
        // during this bind.
        itemAdapter.setState(item.getState());
    }

    /**
     * Delegates unchanged, so every row uses the single layout given to the constructor.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * A null bean is ignored, and a position outside the list makes List.set throw.
     */
    public void updateRecord(TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean bean, int position) {
        if (bean != null) {
            items.set(position, bean);
            notifyDataSetChanged();
        }
    }
}

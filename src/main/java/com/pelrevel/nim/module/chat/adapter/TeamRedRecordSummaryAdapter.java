/*
 * Shows a summary list where each row has a title, an icon and a detail text from a MineItemInfo,
 * with a divider between rows.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class TeamRedRecordSummaryAdapter extends BaseQuickAdapter<MineItemInfo, BaseViewHolder> {

    public TeamRedRecordSummaryAdapter(@Nullable List<MineItemInfo> data) {
        super(R.layout.item_team_red_record_summary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemInfo item) {
        helper.setText(R.id.tv_title, item.getItemName());
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
        helper.setText(R.id.tv_content, item.getDetail());
        // The divider is shown on every row but the last. With 3 items, positions 0 and 1 get it
        // and position 2 does not.
        helper.setGone(R.id.line, helper.getAdapterPosition() != getItemCount() - 1);
    }
}

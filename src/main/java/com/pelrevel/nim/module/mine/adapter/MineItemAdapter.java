/*
 * Binds personal-center menu rows: icon resource, name, an unread badge for one item, and a
 * divider choice driven by item id and position.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.MsgView;
import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.UnreadBadgeHelper;

import java.util.List;

/**
 * 个人中心item列表
 *
 */
public class MineItemAdapter extends BaseQuickAdapter<MineItemInfo, BaseViewHolder> {

    public MineItemAdapter(@Nullable List<MineItemInfo> data) {
        super(R.layout.item_mine_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemInfo item) {
        helper.setImageResource(R.id.iv_icon, item.getIconRes());
        helper.setText(R.id.tv_title, item.getItemName());
        MsgView unread = helper.getView(R.id.tv_unread);
        // Only item id 4 with a positive unread count shows the badge; every other row hides it,
        // so a recycled holder drops an old badge.
        if (item.getItemId() == 4 && item.getUnread() > 0) {
            UnreadBadgeHelper.show(unread, item.getUnread());
        } else {
            unread.setVisibility(View.GONE);
        }

        // Item id 3 shows line2 instead of line; every other id shows line.
        if (item.getItemId() != 3) {
            helper.setVisible(R.id.line, true);
            helper.setGone(R.id.line2, false);
        } else {
            helper.setGone(R.id.line, false);
            helper.setVisible(R.id.line2, true);
        }

        // Runs after the id check and overrides it: the last row hides both dividers, so a last
        // item with id 3 ends with neither line nor line2.
        if (helper.getAdapterPosition() == (getItemCount() - 1)) {
            helper.setGone(R.id.line, false);
            helper.setGone(R.id.line2, false);
        }
    }
}

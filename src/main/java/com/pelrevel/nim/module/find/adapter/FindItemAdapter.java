package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.MsgView;
import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.UnreadBadgeHelper;

import java.util.List;

/**
 * Menu rows. nextIcon holds the arrow view of the most recently bound row, not of any particular
 * item.
 */
public class FindItemAdapter extends BaseQuickAdapter<MineItemInfo, BaseViewHolder> {

    ImageView nextIcon;

    public FindItemAdapter(@Nullable List<MineItemInfo> data) {
        super(R.layout.item_mine_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemInfo info) {
        MsgView unreadTextView = helper.getView(R.id.tv_unread);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        nextIcon = helper.getView(R.id.iv_next);
        if (!info.isVisible()) {
            llContent.setVisibility(View.GONE);
            helper.setGone(R.id.ll_content,false);
        }
        // The badge appears only for a positive unread count. Zero or less hides it.
        if (info.getUnread() > 0) {
            UnreadBadgeHelper.setUnreadCount(unreadTextView, info.getUnread());
            unreadTextView.setVisibility(View.VISIBLE);
        } else {
            unreadTextView.setVisibility(View.GONE);
        }
        helper.setImageResource(R.id.iv_icon, info.getIconRes());
        helper.setText(R.id.tv_title, info.getItemName());
        // The item with id 1 uses line2 as its divider; every other item uses line.
        if (info.getItemId() != 1) {
            helper.setVisible(R.id.line,true);
            helper.setGone(R.id.line2,false);
        }else {
            helper.setGone(R.id.line,false);
            helper.setVisible(R.id.line2,true);
        }
        // The last row always shows line and hides line2, which overrides the id 1 case.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.line,true);
            helper.setGone(R.id.line2,false);
        }
    }

    /**
     * Returns the view from the last bind call, or null before any row has been bound.
     */
    public ImageView getNextIcon() {
        return nextIcon;
    }
}

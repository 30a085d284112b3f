/*
 * Binds SelectInfo entries to rows that show the item name and a check icon on selected entries
 * only. It also picks one of two divider views, depending on whether the row is the last one.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.SelectInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class SelectSexAdapter extends BaseQuickAdapter<SelectInfo, BaseViewHolder> {

    public SelectSexAdapter(@Nullable List<SelectInfo> data) {
        super(R.layout.item_select_sex_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectInfo item) {
        helper.setText(R.id.tv_title, item.getItemName());
        // Unselected rows set the icon to GONE, so a recycled holder that last showed a selected
        // row loses its icon.
        if (item.isSelect()) {
            helper.setVisible(R.id.iv_icon, true);
        } else {
            helper.setGone(R.id.iv_icon, false);
        }
        // The last row shows line2 instead of line. With three items and no header or footer,
        // position 2 equals 3 - 1.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.line, false);
            helper.setVisible(R.id.line2, true);
        } else {
            helper.setVisible(R.id.line, true);
            helper.setGone(R.id.line2, false);
        }
    }
}

/*
 * Lists help entries by title, choosing which of two divider views a row shows from whether it is
 * the last row.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.HelpInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpInfo, BaseViewHolder> {

    public HelpAdapter(@Nullable List<HelpInfo> data) {
        super(R.layout.item_help_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The last row hides line and shows line2; every other row shows line and hides line2,
        // since setGone with true means VISIBLE.
        if (helper.getLayoutPosition() == (getItemCount() - 1)) {
            helper.setGone(R.id.line, false);
            helper.setGone(R.id.line2, true);
        } else {
            helper.setGone(R.id.line, true);
            helper.setGone(R.id.line2, false);
        }
    }
}

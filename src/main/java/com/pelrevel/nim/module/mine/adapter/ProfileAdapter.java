/*
 * Binds profile rows as a title and content pair, with the last row using a different divider from
 * the rest.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.ProfileItemInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class ProfileAdapter extends BaseQuickAdapter<ProfileItemInfo, BaseViewHolder> {

    public ProfileAdapter(@Nullable List<ProfileItemInfo> data) {
        super(R.layout.item_profile_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileItemInfo item) {
        helper.setText(R.id.tv_title, item.getItemName());
        helper.setText(R.id.tv_content, item.getItemContent());
        // The last row hides line and shows line2; every other row shows line and removes line2
        // from layout.
        if (helper.getAdapterPosition() == (getItemCount() - 1)) {
            helper.setGone(R.id.line, false);
            helper.setVisible(R.id.line2, true);
        } else {
            helper.setVisible(R.id.line, true);
            helper.setGone(R.id.line2, false);
        }
    }
}

/*
 * Binds recharge channel rows: a remote icon, the channel name, the allowed amount range, a
 * checked or unchecked marker from the item's select flag, and a divider choice for the last row.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.PayPassage;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class PayPassageAdapter extends BaseQuickAdapter<PayPassage, BaseViewHolder> {

    public PayPassageAdapter(@Nullable List<PayPassage> data) {
        super(R.layout.item_paypassage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayPassage item) {
        ImageView passIcon = helper.getView(R.id.iv_icon);

        // divider_color fills the icon while loading and when the load fails.
        Glide.with(mContext).load(item.getPassIcon())
                .apply(new RequestOptions().placeholder(R.color.divider_color).error(R.color.divider_color))
                .into(passIcon);
        //充值渠道名称
        helper.setText(R.id.tv_name, item.getPassName());
        //充值范围
        helper.setText(R.id.tv_des, item.getInMin() + "-" + item.getInMax());

        ImageView select_icon = helper.getView(R.id.charge_select_icon);
        // Both states load the marker through Glide into the same view, so a newer request
        // replaces any pending one and the marker matches the current select flag.
        if (item.isSelect()) {
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.charge_type_check)).apply(new RequestOptions().centerCrop()).into(select_icon);
        } else {
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.charge_type_uncheck)).apply(new RequestOptions().centerCrop()).into(select_icon);
        }


        // The last row shows line1 and hides line2; every other row shows line2 and hides line1.
        if (helper.getLayoutPosition() == (getItemCount() - 1)) {
            helper.setGone(R.id.line1, true);
            helper.setGone(R.id.line2, false);
        } else {
            helper.setGone(R.id.line1, false);
            helper.setGone(R.id.line2, true);
        }
    }

}

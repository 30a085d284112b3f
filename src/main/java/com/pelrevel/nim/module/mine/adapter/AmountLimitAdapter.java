/*
 * Binds each amount option to a tag cell showing its limit value. A selected option gets a
 * highlighted background with white text, and an unselected one gets a plain background with green
 * text.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.AmountLimit;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * Describe: 金额选择Adapter
 */

public class AmountLimitAdapter extends BaseQuickAdapter<AmountLimit.LimitValueListBean, BaseViewHolder> {

    public AmountLimitAdapter(@Nullable List<AmountLimit.LimitValueListBean> valueListBeanList) {
        super(R.layout.item_tag_flowlayout_tv, valueListBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AmountLimit.LimitValueListBean item) {
        helper.setText(R.id.tv_money, item.getLimitValue());
        // The selected state is read from the item itself, so changing the selection means
        // updating the items and rebinding the list.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.tv_money, R.mipmap.charge_select_money_icon);
            helper.setTextColor(R.id.tv_money, Color.parseColor("#FFFFFF"));
        } else {
            helper.setBackgroundRes(R.id.tv_money, R.drawable.rb_app_bg_3r);
            helper.setTextColor(R.id.tv_money, Color.parseColor("#09BA07"));
        }
    }

}

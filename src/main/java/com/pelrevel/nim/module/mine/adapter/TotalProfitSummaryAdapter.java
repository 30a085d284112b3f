/*
 * Binds TotalProfitEntity rows into summary cards: a title, an icon resource, total expenses,
 * total revenue and a signed, colored profit-and-loss figure. The profit value is a BigDecimal
 * compared against zero to pick its sign prefix and color.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TotalProfitEntity;
import com.pelrevel.nim.jdwl2.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 功能：总盈亏汇总
 */
public class TotalProfitSummaryAdapter extends BaseQuickAdapter<TotalProfitEntity, BaseViewHolder> {

    public TotalProfitSummaryAdapter(@Nullable List<TotalProfitEntity> data) {
        super(R.layout.item_total_profit_summary, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalProfitEntity item) {

        helper.setText(R.id.item_summary_title, item.getItemName());
        // getIconRes is used directly as a drawable resource id.
        helper.setImageResource(R.id.item_summary_icon, item.getIconRes());

        helper.setText(R.id.pay_tv_content, item.getTotalExpenses());
        helper.setText(R.id.in_come_tv_content, item.getTotalRevenue());

        // When profit is null, the profit text is cleared.
        if (item.getProfitAndLoss() !=null){
            // compareTo ignores scale, so both 0 and 0.00 count as zero, where BigDecimal.equals
            // would treat them as different.
            int profit = item.getProfitAndLoss().compareTo(new BigDecimal(0));
            if (profit > 0) {
                // Positive values get an explicit plus sign and the green color. For example,
                // 12.50 renders as "+12.50".
                helper.setText(R.id.profit_tv_content, "+"+item.getProfitAndLoss());
                helper.setTextColor(R.id.profit_tv_content, Color.parseColor("#02A194"));
            } else if (profit < 0) {
                // A negative BigDecimal already prints its own minus sign, so -3 renders as "-3".
                helper.setText(R.id.profit_tv_content, ""+item.getProfitAndLoss());
                helper.setTextColor(R.id.profit_tv_content, Color.parseColor("#E53E31"));
            }else {
                // Zero is shown as its plain value in the same red used for losses.
                helper.setText(R.id.profit_tv_content, ""+item.getProfitAndLoss());
                helper.setTextColor(R.id.profit_tv_content, Color.parseColor("#E53E31"));
            }
        } else {
            helper.setText(R.id.profit_tv_content, "");
        }
    }
}

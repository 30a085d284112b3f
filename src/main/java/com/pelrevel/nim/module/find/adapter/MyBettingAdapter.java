/*
 * Binds bet records into rows showing issue, order date, product, item, rate, stake, a status icon
 * and the amount won. The orderState given at construction applies to the whole list. With state 1
 * every row is drawn as not yet drawn; with any other state, each row's own order-state text picks
 * win or loss.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.MyBettingEntity;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.DateUtil;

import java.util.List;

public class MyBettingAdapter extends BaseQuickAdapter<MyBettingEntity, BaseViewHolder> {

    /**
     * Fixed for the adapter's life, since there is no setter; a list with another state needs a
     * new adapter.
     */
    private int orderState;

    public MyBettingAdapter(@Nullable List<MyBettingEntity> data, int orderState) {
        super(R.layout.item_my_betting, data);
        this.orderState = orderState;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyBettingEntity item) {
        holder.setText(R.id.tv_time, item.getIssueId() + "期");
        // tv_status holds the formatted order date, while tv_time holds the issue id with a
        // suffix.
        holder.setText(R.id.tv_status, DateUtil.formatDate(item.getOrderDate()));
        holder.setText(R.id.tv_name, item.getProductTypeName());
        holder.setText(R.id.tv_rate, item.getItemName());
        holder.setText(R.id.tv_rate_num, item.getRate());
        holder.setText(R.id.tv_betting_money, item.getStakeTotal());
        TextView tvMidMoney = holder.getView(R.id.tv_mid_money);
        ImageView ivOrderStatus = holder.getView(R.id.iv_order_status);
        // Checked before the item's own state, so with orderState 1 even a row whose text says won
        // shows "--".
        if (1 == orderState) {
            //未开奖
            ivOrderStatus.setImageResource(R.mipmap.icon_game_order_no_open);
            tvMidMoney.setText("--");
        } else if (("中奖").equals(item.getOrderStateValue())) {
            //中奖
            ivOrderStatus.setImageResource(R.mipmap.icon_betting_mid);
            // Appending "" makes the amount a String, so setText takes it as text and not as a
            // resource id.
            tvMidMoney.setText(item.getWinAmount() + "");
        } else {
            //未中奖
            ivOrderStatus.setImageResource(R.mipmap.icon_betting_no);
            // Any state text other than the exact won literal, including null, lands here because
            // the literal is the receiver of equals.
            tvMidMoney.setText("0");
        }
    }
}

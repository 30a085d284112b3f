/*
 * Binds one expandable row per bet record: issue number, bet status, formatted order time, product
 * type, chosen item, bet amount, rate and win amount. The win amount is replaced by "--" for one
 * exact status. Each bean's isVisible flag decides whether the detail area is expanded. formatDate
 * is static and turns the compact order timestamp into a slash-separated one.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameXSummaryEntity;
import com.pelrevel.nim.jdwl2.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GameSmallSummaryDetailAdapter extends BaseQuickAdapter<GameXSummaryEntity.ResultListBean, BaseViewHolder> {
    List<GameXSummaryEntity.ResultListBean> items;
    private String gameType;

    public GameSmallSummaryDetailAdapter(@Nullable List<GameXSummaryEntity.ResultListBean> data, String gameType) {
        super(R.layout.item_small_game_redpack_detail, data);
        this.items = data;
        this.gameType = gameType;
    }


    @Override
    protected void convert(BaseViewHolder helper, GameXSummaryEntity.ResultListBean item) {
        helper.setText(R.id.tv_content_name, item.getIssueId() + "期");
        helper.setText(R.id.tv_content_money, item.getBetStatus());
        helper.setText(R.id.tv_time, formatDate(item.getOrderDate()));

        helper.setText(R.id.tv_product_type_name, item.getProductTypeName() + ":");
        helper.setText(R.id.tv_dxds, item.getItemName());
        helper.setText(R.id.tv_tzje, item.getBetMoney() + "金币");
        helper.setText(R.id.tv_pv, item.getRate());
        //下注成功时中奖金额显示--
        if ("下注成功".equals(item.getBetStatus())) {
            helper.setText(R.id.tv_zjje, "--");
        } else {
            helper.setText(R.id.tv_zjje, item.getWinAmount()+"金币");
        }

        View view = helper.getView(R.id.view);
        ImageView viewById = (ImageView) helper.getView(R.id.iv_right);
        View viewLLR = helper.getView(R.id.ll_content);
        // All three views are set in both branches so a recycled holder never keeps another row's
        // state; collapsed shows the divider view and the up arrow, expanded hides it and shows
        // the down arrow.
        if (!item.isVisible()) {
            viewLLR.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            viewById.setImageResource(R.mipmap.icon_arrow_record_redpack_up);
        } else {
            viewLLR.setVisibility(View.VISIBLE);
            viewById.setImageResource(R.mipmap.icon_arrow_record_redpack_down);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Parses a yyyyMMddHHmmss string and rewrites it as yyyy/MM/dd HH:mm:ss, so the digits keep
     * their order and only gain separators; both formatters are created on each call.
     */
    public static String formatDate(String date) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String sdf_str = date;
        try {
            Date sdf_date = sdf1.parse(date);
            sdf_str = sdf2.format(new Date(sdf_date.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf_str;
    }

}

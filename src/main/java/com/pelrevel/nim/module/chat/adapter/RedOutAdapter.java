/*
 * Fills one row per RedOutInfo record with a packet-type label, send time, coin amount and a
 * received-over-total count.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.RedOutInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class RedOutAdapter extends BaseQuickAdapter<RedOutInfo, BaseViewHolder> {
    public RedOutAdapter(@Nullable List<RedOutInfo> data) {
        super(R.layout.item_red_packet_out_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedOutInfo item) {
        // A sendType of "1" picks the lucky-draw label. Any other value, null included, gets the
        // normal-packet label.
        helper.setText(R.id.tv_userName, "1".equals(item.getSendType()) ? "拼手气红包" : "普通红包");
        helper.setText(R.id.tv_time, item.getSendTime());
        helper.setText(R.id.tv_amount, item.getMoney() + "金币");
        // Shows received over total with the count suffix. For example, receiveNum 3 and num 10
        // display as "3/10个".
        helper.setText(R.id.tv_num, item.getReceiveNum() + "/" + item.getNum() + "个");
    }
}

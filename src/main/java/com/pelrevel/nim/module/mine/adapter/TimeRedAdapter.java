/*
 * Shows received red-packet records as an endless scrolling list. getItemCount reports
 * Integer.MAX_VALUE whenever the list is non-empty, and getItem and getItemViewType wrap any
 * position back into the list with a modulo. With three records, position 7 maps to 7 % 3 = 1.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.RedInInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class TimeRedAdapter extends BaseQuickAdapter<RedInInfo, BaseViewHolder> {

    /**
     * The same list object passed to super. Changes made to that object are seen by getItem and
     * getItemCount.
     */
    private List<RedInInfo> data;

    public TimeRedAdapter(@Nullable List<RedInInfo> data) {
        super(R.layout.item_time_red_info, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedInInfo item) {
        helper.setText(R.id.tv_title, item.getUserName());
        helper.setText(R.id.tv_time, item.getReceiveTime());
        helper.setText(R.id.tv_amount, item.getMoney() + "金币");
    }


    @Override
    public int getItemViewType(int position) {
        // Using 1 when the list is empty keeps the modulo from dividing by zero.
        int size = data.size();
        if (size <= 0)
            size = 1;
        position %= size;
        // The wrapped position lets the base class see an index inside the list, not one far past
        // its end.
        return super.getItemViewType(position);
    }

    @Nullable
    @Override
    public RedInInfo getItem(int position) {
        position %= data.size();
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        // An empty list has no rows; otherwise the view never reaches an end. Real rows come
        // from getItem's wrapping.
        return data.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

}

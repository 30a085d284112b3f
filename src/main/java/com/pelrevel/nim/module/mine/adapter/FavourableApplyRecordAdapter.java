/*
 * Binds each discount application record to a row: a status icon and label chosen by its state
 * code, the activity title, and the time of the application.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.FavourableApplyRecordEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * Describe: 申请优惠记录Adapter
 */

public class FavourableApplyRecordAdapter extends BaseQuickAdapter<FavourableApplyRecordEntity, BaseViewHolder> {

    List<FavourableApplyRecordEntity> records;

    public FavourableApplyRecordAdapter(@Nullable List<FavourableApplyRecordEntity> records) {
        super(R.layout.item_favourable_record, records);
        this.records = records;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FavourableApplyRecordEntity record) {
        ImageView iv_apply = helper.getView(R.id.iv_apply);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_activity_title = helper.getView(R.id.tv_activity_title);
        TextView tv_apply_time = helper.getView(R.id.tv_apply_time);
        if(record != null){
            // State 0 shows the pending icon and label, 1 shows the approved icon and label, and 2
            // shows the rejected icon and label. Any other code sets neither the icon nor the
            // label.
            switch (record.getState()){
                case 0: {
                    iv_apply.setImageResource(R.mipmap.icon_record_appling);
                    tv_state.setText("待处理");
                }
                break;
                case 1: {
                    iv_apply.setImageResource(R.mipmap.icon_record_apply_succ);
                    tv_state.setText("审核成功");
                }
                break;
                case 2: {
                    iv_apply.setImageResource(R.mipmap.icon_record_apply_fail);
                    tv_state.setText("审核失败");
                }
                break;
                default: break;
            }
        }
        // The title and the time are each shown behind a fixed label prefix.
        tv_activity_title.setText("活动标题：" + record.getTitle());
        tv_apply_time.setText("申请时间：" + record.getCreateTime());
    }

}

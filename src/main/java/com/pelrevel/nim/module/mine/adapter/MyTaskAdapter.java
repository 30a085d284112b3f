/*
 * Binds task rows with id, name, reward coin amount and a status label whose text and color depend
 * on the task's status code.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.MyTaskEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class MyTaskAdapter extends BaseQuickAdapter<MyTaskEntity, BaseViewHolder> {

    public MyTaskAdapter(@Nullable List<MyTaskEntity> data) {
        super(R.layout.item_my_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskEntity item) {
        // A null entry leaves the holder exactly as it was.
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_time, item.getTaskId());
        helper.setText(R.id.tv_task_name, item.getTaskName());
        // Prepending an empty string turns the numeric coin value into text, so setText gets a
        // string rather than a resource id.
        helper.setText(R.id.tv_money, "" + item.getCoin());
        TextView statusView = helper.getView(R.id.tv_task_status);

        // Codes 0, 1 and 2 each set their own label and color; any other code leaves the status
        // view's text and color untouched.
        int type = item.getStatus();
        switch (type) {
            case 0:
                statusView.setText("任务审核中");
                statusView.setTextColor(Color.parseColor("#FFA65E"));
                break;
            case 1:
                statusView.setText("奖励已发送");
                statusView.setTextColor(Color.parseColor("#FB654D"));
                break;
            case 2:
                statusView.setText("审核未通过");
                statusView.setTextColor(Color.parseColor("#707070"));
                break;
            default:
                break;
        }

    }
}

/*
 * Binds TaskCenterEntity rows with an icon loaded by Glide, the task name, a summary and a coin
 * reward. Taps on the tv_make button are passed to an OnTaskClickListener through
 * MakeClickListener, which reads the listener and the row position only when the tap happens.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.api.result.entity.TaskCenterEntity;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 功能：任务列表
 */
public class TaskCenterAdapter extends BaseQuickAdapter<TaskCenterEntity, BaseViewHolder> {

    /**
     * Read by MakeClickListener at tap time; while it is null, taps are ignored.
     */
    OnTaskClickListener listener;

    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    public TaskCenterAdapter(@Nullable List<TaskCenterEntity> data) {
        super(R.layout.item_task_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterEntity item) {
        RoundedImageView ivTask = helper.getView(R.id.riv_task);
        // The placeholder and the error image are the same drawable, so both a pending load and a
        // failed load show icon_mall_small. DiskCacheStrategy.ALL caches both the source image and
        // the transformed image.
        Glide.with(mContext)
                .load(item.getIconRes())
                .apply(new RequestOptions()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_mall_small)
                        .error(R.mipmap.icon_mall_small))
                .into(ivTask);

        helper.setText(R.id.tv_title, item.getTaskName());
        helper.setText(R.id.tv_desc, item.getSummary());
        // For example, a coin value of 50 renders as "+  50金币", with two spaces after the plus
        // sign.
        helper.setText(R.id.tv_money, "+  " + item.getCoin() + "金币");

        // A new listener is set on each bind and replaces the one from the recycled holder's
        // previous row.
        helper.getView(R.id.tv_make).setOnClickListener(new MakeClickListener(this, helper));
    }

    public interface OnTaskClickListener {
        void onTaskClick(int position);
    }

    private static class MakeClickListener implements View.OnClickListener {

        TaskCenterAdapter adapter;
        BaseViewHolder helper;

        public MakeClickListener(TaskCenterAdapter adapter, BaseViewHolder helper) {
            this.adapter = adapter;
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read here, not at bind time, so the reported index follows any
            // moves or insertions since binding.
            if (adapter.listener != null) {
                adapter.listener.onTaskClick(helper.getAdapterPosition());
            }
        }
    }
}

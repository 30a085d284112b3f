package com.pelrevel.nim.module.find.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap on a reply under a post: reports the reply's row to the adapter's listener.
 */
class ExitConfirmListener implements View.OnClickListener {
    final ReplayCircleAdapter adapter;
    final BaseViewHolder holder;

    ExitConfirmListener(ReplayCircleAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onReplyClick(holder.getAdapterPosition());
        }
    }
}

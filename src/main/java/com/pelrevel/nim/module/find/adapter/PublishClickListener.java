package com.pelrevel.nim.module.find.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap on a room's rule icon: reports the room's row to the adapter's listener.
 */
class PublishClickListener implements View.OnClickListener {
    final GameListAdapter adapter;
    final BaseViewHolder holder;

    PublishClickListener(GameListAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onRuleClick(holder.getAdapterPosition());
        }
    }
}

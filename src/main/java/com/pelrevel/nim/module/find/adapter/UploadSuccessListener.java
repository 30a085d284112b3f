package com.pelrevel.nim.module.find.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A tap on a game of the team's game grid: reports the game's row to the adapter's listener.
 */
class UploadSuccessListener implements View.OnClickListener {
    final TeamGameAdapter adapter;
    final BaseViewHolder holder;

    UploadSuccessListener(TeamGameAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onGameClick(holder.getAdapterPosition());
        }
    }
}

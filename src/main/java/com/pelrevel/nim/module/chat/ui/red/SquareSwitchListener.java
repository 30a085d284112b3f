package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The more-menu of the team red packet form: "红包记录" opens the packets sent.
 */
final class SquareSwitchListener implements BaseQuickAdapter.OnItemClickListener {
    private final SendGroupRedPacketFragment fragment;

    SquareSwitchListener(SendGroupRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.start(RedPacketRecodeOutFragment.newInstance());
    }
}

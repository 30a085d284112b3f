package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The more-menu of the P2P red packet form: "红包记录" opens the packets sent.
 */
final class RecordMenuListener implements BaseQuickAdapter.OnItemClickListener {
    private final SendP2pRedPacketFragment fragment;

    RecordMenuListener(SendP2pRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.start(RedPacketRecodeOutFragment.newInstance());
    }
}

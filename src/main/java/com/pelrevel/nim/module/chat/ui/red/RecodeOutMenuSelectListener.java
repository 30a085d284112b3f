package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The menu of the sent red packets page: "发出的红包" (0) is this page; "收到的红包" (1) puts the received packets
 * in its place.
 */
final class RecodeOutMenuSelectListener implements BaseQuickAdapter.OnItemClickListener {
    private final RedPacketRecodeOutFragment fragment;

    RecodeOutMenuSelectListener(RedPacketRecodeOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 1) {
            fragment.startWithPop(RedPacketRecodeInFragment.newInstance());
        }
    }
}

package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The menu of the received red packets page: "发出的红包" (0) puts the sent packets in its place; "收到的红包"
 * (1) is this page.
 */
final class RecodeTypeClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final RedPacketRecodeInFragment fragment;

    RecodeTypeClickListener(RedPacketRecodeInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == 0) {
            fragment.startWithPop(RedPacketRecodeOutFragment.newInstance());
        }
    }
}

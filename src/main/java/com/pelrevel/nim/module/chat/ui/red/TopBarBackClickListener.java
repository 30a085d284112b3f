package com.pelrevel.nim.module.chat.ui.red;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The sent red packets list reached its end: the next page, from the rows held.
 */
final class TopBarBackClickListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final RedPacketRecodeOutFragment fragment;

    TopBarBackClickListener(RedPacketRecodeOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.mPresenter.loadRedOutList(fragment.data.size());
    }
}

package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on an message: its page (type "1"), over the whole screen.
 */
class NoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final NoticeFragment fragment;

    NoticeItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.startFragment(NoticeDetailFragment.newInstance("1", fragment.notices.get(position).getId()));
    }
}

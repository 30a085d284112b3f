package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on an announcement: its page (type "0"), over the whole screen.
 */
class BulletinItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BulletinFragment fragment;

    BulletinItemClickListener(BulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.startFragment(NoticeDetailFragment.newInstance("0", fragment.notices.get(position).getId()));
    }
}

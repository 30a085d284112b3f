/*
 * Opens the detail page for the tapped entry, passing type "0" and the id taken from the
 * fragment's notices list at that position, so that list must line up with the adapter's rows.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.module.mine.ui.noticeAndBulletin.NoticeDetailFragment;

/**
 * A tap on a system announcement opens it (as an announcement, type "0").
 */
final class SystemAnnouncementItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final SystemAnnouncementFragment fragment;

    SystemAnnouncementItemClickListener(SystemAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.startFragment(NoticeDetailFragment.newInstance("0", fragment.notices.get(position).getId()));
    }
}

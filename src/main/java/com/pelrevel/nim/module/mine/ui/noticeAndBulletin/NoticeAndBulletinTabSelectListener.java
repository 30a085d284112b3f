package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A tab chosen on the announcements and messages page: its list shows.
 */
class NoticeAndBulletinTabSelectListener implements OnTabSelectListener {
    final NoticeAndBulletinFragment fragment;

    NoticeAndBulletinTabSelectListener(NoticeAndBulletinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.pagerAdapter.setFragments(position);
    }

    @Override
    public void onTabReselect(int position) {
    }
}

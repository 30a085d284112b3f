/*
 * Supplies a tab's title by reading the page's titles array at this tab's position.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of the announcements and messages page: its title, no icon.
 */
class NoticeTabItem implements CustomTabEntity {
    final NoticeAndBulletinFragment fragment;
    final int position;

    NoticeTabItem(NoticeAndBulletinFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public String getTabTitle() {
        // The position must be a valid index into titles, otherwise this throws
        // ArrayIndexOutOfBoundsException.
        return fragment.titles[position];
    }

    @Override
    public int getTabSelectedIcon() {
        // Both icon getters return 0, so the tab has no icon.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

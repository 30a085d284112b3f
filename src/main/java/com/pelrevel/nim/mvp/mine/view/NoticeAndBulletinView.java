package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.UnreadInfo;

/**
 * The announcements and messages page.
 */
public interface NoticeAndBulletinView {
    void showUnreadInfo(UnreadInfo unreadInfo);
}

package com.pelrevel.nim.mvp.notice.view;

import com.pelrevel.nim.api.result.entity.NoticeInfo;

import java.util.List;

/**
 * A list of announcements, paged (page 0 replaces the list). Two pages show it: the announcements tab of the
 * Mine pages takes showLoading / showNotices / finishRefresh (asked with loadNotices), the chat's system
 * announcements take startLoading / renderNotices / stopRefresh (asked with getBulletins).
 */
public interface BulletinView {
    void onLoadFailed();

    void showLoading();

    default void showNotices(List<NoticeInfo> notices, int page, int totalPage) {
    }

    default void finishRefresh() {
    }

    default void startLoading() {
    }

    default void renderNotices(List<NoticeInfo> list, int page, int totalCount) {
    }

    default void stopRefresh() {
    }
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.NoticeInfo;

import java.util.List;

/**
 * The caller's messages: pages (page 0 replaces the list), loading and failure.
 */
public interface NoticeView {
    void finishRefresh();

    void showNotices(List<NoticeInfo> notices, int page, int totalPage);

    void onLoadFailed();

    void showLoading();
}

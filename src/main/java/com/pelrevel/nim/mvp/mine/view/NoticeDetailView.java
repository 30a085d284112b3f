package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.NoticeInfo;

/**
 * An announcement's or a message's page.
 */
public interface NoticeDetailView {
    void showError();

    void showLoading();

    void showDetail(NoticeInfo noticeInfo);
}

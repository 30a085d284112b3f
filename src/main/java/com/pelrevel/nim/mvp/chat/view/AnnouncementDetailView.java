/*
 * Callbacks for one announcement's page: its content, a finished delete, or a message.
 */
package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.AnnouncementInfo;

/**
 * One team announcement.
 */
public interface AnnouncementDetailView {
    void showDetail(AnnouncementInfo info);

    void onDeleteSuccess();

    void showToast(String msg);
}

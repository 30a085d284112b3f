package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.AnnouncementInfo;

import java.util.List;

/**
 * The list of a team's announcements.
 */
public interface AnnouncementListView {
    void showAnnouncements(List<AnnouncementInfo> infos);

    void showError();

    void onDataChanged();
}

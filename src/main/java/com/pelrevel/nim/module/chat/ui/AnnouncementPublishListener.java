package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * "发布" on the announcement editor: submits the changed announcement.
 */
final class AnnouncementPublishListener implements View.OnClickListener {
    private final EditAnnouncementFragment fragment;

    AnnouncementPublishListener(EditAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitAnnouncement();
    }
}

package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * The back arrow of the system announcements: closes the page.
 */
final class SystemAnnouncementBackClickListener implements View.OnClickListener {
    private final SystemAnnouncementFragment fragment;

    SystemAnnouncementBackClickListener(SystemAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

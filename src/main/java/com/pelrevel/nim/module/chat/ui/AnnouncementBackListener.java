package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * The back arrow of the announcement editor: closes the page.
 */
final class AnnouncementBackListener implements View.OnClickListener {
    private final EditAnnouncementFragment fragment;

    AnnouncementBackListener(EditAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

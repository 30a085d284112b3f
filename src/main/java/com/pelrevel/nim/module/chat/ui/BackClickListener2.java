package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * The back arrow of the new-announcement page: closes the page.
 */
final class BackClickListener2 implements View.OnClickListener {
    private final AddAnnouncementFragment fragment;

    BackClickListener2(AddAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

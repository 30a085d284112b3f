/*
 * Hands a tap on the publish button straight to the announcement page's submit method; nothing
 * else happens here.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * "发布" on the new-announcement page: submits the announcement.
 */
final class PublishClickListener2 implements View.OnClickListener {
    private final AddAnnouncementFragment fragment;

    PublishClickListener2(AddAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}

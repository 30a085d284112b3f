package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * "发布" on the top-screen post page: posts the message.
 */
final class PublishClickListener implements View.OnClickListener {
    private final ChatTopScreenFragment fragment;

    PublishClickListener(ChatTopScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitContent();
    }
}

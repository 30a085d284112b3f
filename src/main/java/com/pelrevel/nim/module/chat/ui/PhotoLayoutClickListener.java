package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A bound click of ChatBgFragment, handed to its click method.
 */
final class PhotoLayoutClickListener extends DebouncingOnClickListener {
    private final ChatBgFragment target;

    PhotoLayoutClickListener(ChatBgFragment_ViewBinding binding, ChatBgFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

package com.pelrevel.nim.module.chat.ui;

import android.view.View;

/**
 * The back arrow of the top-screen post page: closes the page.
 */
final class TopBarBackListener implements View.OnClickListener {
    private final ChatTopScreenFragment fragment;

    TopBarBackListener(ChatTopScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

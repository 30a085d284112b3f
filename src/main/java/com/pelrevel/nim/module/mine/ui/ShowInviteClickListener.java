/*
 * Pops InviteFragment off its fragment stack whenever the view it is set on is clicked.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the invite page.
 */
class ShowInviteClickListener implements View.OnClickListener {
    final InviteFragment fragment;

    ShowInviteClickListener(InviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

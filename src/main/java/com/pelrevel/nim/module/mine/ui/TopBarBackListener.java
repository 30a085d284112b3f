/*
 * Pops MsgAirBubblesFragment off its fragment stack whenever the view it is set on is clicked.
 */
package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Back on the chat-bubble page.
 */
class TopBarBackListener implements View.OnClickListener {
    final MsgAirBubblesFragment fragment;

    TopBarBackListener(MsgAirBubblesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound by {@link GameRedChatFragment_ViewBinding}: hands the click to the page's {@code onViewClicked}.
 */
class MessageClickListener extends DebouncingOnClickListener {
    final GameRedChatFragment target;

    MessageClickListener(GameRedChatFragment_ViewBinding binding, GameRedChatFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}

package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A back click: CustomerSelectFragment's bound one, or the back arrow of ChatBgFragment or
 * TeamProfileDetailFragment, which closes the page.
 */
final class BackClickListener extends DebouncingOnClickListener {
    private final View.OnClickListener action;

    BackClickListener(CustomerSelectFragment_ViewBinding binding, CustomerSelectFragment target) {
        action = v -> target.onViewClicked(v);
    }

    BackClickListener(ChatBgFragment target) {
        action = v -> target.pop();
    }

    BackClickListener(TeamProfileDetailFragment target) {
        action = v -> target.pop();
    }

    @Override
    public void doClick(View v) {
        action.onClick(v);
    }
}

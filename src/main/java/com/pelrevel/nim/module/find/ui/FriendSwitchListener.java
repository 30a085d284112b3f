/*
 * Keeps the publish page's friend-visibility flag in step with the switch.
 */
package com.pelrevel.nim.module.find.ui;

import com.pelrevel.library.widget.SwitchBeforeListener;
import com.pelrevel.library.widget.UISwitchButton;

/**
 * The "to my friends" switch of the publish page.
 */
class FriendSwitchListener implements SwitchBeforeListener {
    final ArticleReleaseFragment fragment;

    FriendSwitchListener(ArticleReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onBefore(UISwitchButton view, boolean isChecked) {
        // The flag is stored as a number: 1 when on, 0 when off.
        fragment.friendVisible = isChecked ? 1 : 0;
        // Returning true lets the switch change its state.
        return true;
    }
}

/*
 * Pops the search page fragment when its top bar's back view is tapped. The tapped view is not
 * used.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

/**
 * The search page's back button.
 */
class TopBarClickListener implements View.OnClickListener {
    final AddFriendFragment fragment;

    TopBarClickListener(AddFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

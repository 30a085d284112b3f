/*
 * Pops the article list fragment when its top bar's back view is tapped. The tapped view is not
 * used.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

/**
 * The article list's back button.
 */
class TopBarBackListener implements View.OnClickListener {
    final SubscriptionDetailFragment fragment;

    TopBarBackListener(SubscriptionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

/*
 * Closes the promotions list when its back button is tapped, by calling pop on the fragment passed
 * to the constructor.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.view.View;

/**
 * The promotions list's back button.
 */
class BackClickListener implements View.OnClickListener {
    final FavourableActivityFragment fragment;

    BackClickListener(FavourableActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

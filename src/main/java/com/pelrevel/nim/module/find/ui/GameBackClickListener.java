/*
 * Closes the betting page when its back button is tapped.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * The back button of the betting page.
 */
class GameBackClickListener implements View.OnClickListener {
    final EntertainmentTwoGameFragment fragment;

    GameBackClickListener(EntertainmentTwoGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Goes back by popping the fragment.
        fragment.pop();
    }
}

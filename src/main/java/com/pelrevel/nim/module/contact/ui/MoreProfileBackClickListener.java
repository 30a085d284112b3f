/*
 * Closes the intro editor by popping it when its back button is tapped. This listener submits no
 * intro.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

/**
 * The intro editor's back button.
 */
class MoreProfileBackClickListener implements View.OnClickListener {
    final EditMoreProfileFragment fragment;

    MoreProfileBackClickListener(EditMoreProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

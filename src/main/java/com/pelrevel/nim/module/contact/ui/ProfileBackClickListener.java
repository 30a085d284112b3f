/*
 * Leaves the edit page by popping it when its back button is tapped. This listener submits nothing
 * that was typed.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;

/**
 * The edit page's back button.
 */
class ProfileBackClickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    ProfileBackClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pop();
    }
}

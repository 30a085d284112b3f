package com.pelrevel.nim.module.contact.ui;

import android.view.View;

/**
 * The intro editor's "完成" button saves the team intro.
 */
class MoreProfileConfirmClickListener implements View.OnClickListener {
    final EditMoreProfileFragment fragment;

    MoreProfileConfirmClickListener(EditMoreProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitIntro();
    }
}

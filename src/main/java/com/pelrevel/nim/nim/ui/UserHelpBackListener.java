package com.pelrevel.nim.nim.ui;

import android.view.View;

/**
 * The back button of UserHelpActivity: closes the page.
 */
class UserHelpBackListener implements View.OnClickListener {
    final UserHelpActivity activity;

    UserHelpBackListener(UserHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.pelrevel.nim.nim.ui;

import android.view.View;

/**
 * The back button of UserTalkActivity: closes the page.
 */
class UserTalkBackListener implements View.OnClickListener {
    final UserTalkActivity activity;

    UserTalkBackListener(UserTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

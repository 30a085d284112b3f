/*
 * Starts the talk activity with a plain intent and no extras. MainActivity is not finished, so
 * going back from that page returns to it.
 */
package com.pelrevel.nim.module.main.ui;

import android.content.Intent;
import android.view.View;

import com.pelrevel.nim.nim.ui.UserTalkActivity;

/**
 * Opens UserTalkActivity from the agreement dialog.
 */
class UserTalkClickListener implements View.OnClickListener {
    final MainActivity activity;

    UserTalkClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserTalkActivity.class));
    }
}

/*
 * Starts the help activity with a plain intent and no extras. MainActivity is not finished, so
 * going back from the help page returns to it.
 */
package com.pelrevel.nim.module.main.ui;

import android.content.Intent;
import android.view.View;

import com.pelrevel.nim.nim.ui.UserHelpActivity;

/**
 * Opens UserHelpActivity from the agreement dialog.
 */
class UserHelpClickListener implements View.OnClickListener {
    final MainActivity activity;

    UserHelpClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, UserHelpActivity.class));
    }
}

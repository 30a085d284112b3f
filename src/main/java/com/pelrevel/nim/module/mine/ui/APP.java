package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.library.utils.ActivityStack;
import com.pelrevel.nim.module.main.ui.MainActivity;

/**
 * Screens of the app as a whole.
 */
public final class APP {
    private APP() {
    }

    /** A fresh main screen, which shows the login screen when no one is logged in. */
    public static void showLoginUI() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

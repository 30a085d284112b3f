package com.pelrevel.nim.module.mine.ui;

import android.app.Activity;
import android.content.Intent;

import com.pelrevel.nim.module.main.ui.MainActivity;

/**
 * The login screen: it lives in the main screen, which shows it when no one is logged in.
 */
public final class LoginActivity {
    private LoginActivity() {
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

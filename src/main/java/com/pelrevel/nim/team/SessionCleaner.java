package com.pelrevel.nim.team;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.pelrevel.library.utils.SharedPrefsUtil;
import com.pelrevel.nim.App;

/**
 * Ends the IM session when a lock screen sends the user back to the login (the saved login is cleared by the caller),
 * and drops the app lock (pattern and fingerprint), which belongs to the session: the next login starts unlocked.
 */
public final class SessionCleaner {
    private SessionCleaner() {
    }

    public static void clear() {
        NIMClient.getService(AuthService.class).logout();
        Context context = App.getContext();
        SharedPrefsUtil.put(context, "IS_PATTERN_KEY", false);
        SharedPrefsUtil.put(context, "IS_FINGER_KEY", false);
        SharedPrefsUtil.put(context, "PATTERN_PWD_KEY", "");
    }
}

package com.pelrevel.nim.data.local.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.pelrevel.nim.App;

/**
 * The app's notification settings (do-not-disturb switch and hours, hidden message content), kept on the device
 * for the logged-in user and handed to the IM SDK.
 */
public final class AppConfigHolder {
    private static final String PREFS = "app_config";
    private static final String KEY_STATUS_CONFIG = "status_config";
    private static final String KEY_DOWN_TIME_TOGGLE = "down_time_toggle";

    private AppConfigHolder() {
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored settings; a fresh one (notifications on, no do-not-disturb) when none is stored. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = prefs().getString(KEY_STATUS_CONFIG, null);
        StatusBarNotificationConfig config = json == null ? null
                : new Gson().fromJson(json, StatusBarNotificationConfig.class);
        return config == null ? new StatusBarNotificationConfig() : config;
    }

    public static StatusBarNotificationConfig getConfig() {
        return getStatusConfig();
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        prefs().edit().putString(KEY_STATUS_CONFIG, new Gson().toJson(config)).apply();
    }

    public static void setDownTimeToggle(boolean on) {
        prefs().edit().putBoolean(KEY_DOWN_TIME_TOGGLE, on).apply();
    }
}

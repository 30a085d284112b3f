package com.pelrevel.nim.config.user.preference;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.pelrevel.nim.data.local.cache.AppConfigHolder;

/**
 * The user's notification settings as the settings page reads and writes them: the same store as
 * {@link AppConfigHolder}, so the do-not-disturb page and the settings page see one setting.
 */
public final class UserPreferences {
    private UserPreferences() {
    }

    public static StatusBarNotificationConfig getStatusConfig() {
        return AppConfigHolder.getStatusConfig();
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        AppConfigHolder.setStatusConfig(config);
    }

    public static void setDownTimeToggle(boolean on) {
        AppConfigHolder.setDownTimeToggle(on);
    }

    /** The do-not-disturb hours as "HH:mm-HH:mm" (empty when none are set). */
    public static String getDownTimeRange() {
        StatusBarNotificationConfig config = getStatusConfig();
        if (config.downTimeBegin == null || config.downTimeEnd == null) {
            return "";
        }
        return config.downTimeBegin + "-" + config.downTimeEnd;
    }
}

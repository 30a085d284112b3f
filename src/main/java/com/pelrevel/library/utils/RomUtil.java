package com.pelrevel.library.utils;

import android.os.Build;

/**
 * Which maker's system the phone runs, for the places where a maker's own settings page differs.
 */
public class RomUtil {

    private RomUtil() {
    }

    /** Whether the phone runs Meizu's Flyme. */
    public static boolean isMeizu() {
        return contains(Build.MANUFACTURER, "meizu") || contains(Build.BRAND, "meizu")
                || contains(Build.DISPLAY, "flyme");
    }

    private static boolean contains(String value, String word) {
        return value != null && value.toLowerCase(java.util.Locale.US).contains(word);
    }
}

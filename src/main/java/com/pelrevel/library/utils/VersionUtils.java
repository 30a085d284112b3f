package com.pelrevel.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version of the app, and how it compares with one the server names.
 */
public class VersionUtils {

    private VersionUtils() {
    }

    /** The installed versionName, or "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * -1 when the installed version is older than the given one, 0 when equal, 1 when newer.
     * Versions compare part by part as numbers, e.g. "1.2.10" is newer than "1.2.9"; a missing
     * part counts as 0 and a part that is not a number as 0.
     */
    public static int compareVersion(Context context, String version) {
        return compare(getVersionName(context), version);
    }

    static int compare(String installed, String other) {
        String[] a = installed == null ? new String[0] : installed.trim().split("\\.");
        String[] b = other == null ? new String[0] : other.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            return digits.length() == 0 ? 0 : Long.parseLong(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

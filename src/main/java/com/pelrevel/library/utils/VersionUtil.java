package com.pelrevel.library.utils;

import android.content.Context;

/**
 * How the installed version of the app compares with one the server names.
 */
public class VersionUtil {

    private VersionUtil() {
    }

    /** -1 when the installed version is older than the given one, 0 when equal, 1 when newer. */
    public static int compareVersion(Context context, String version) {
        return VersionUtils.compareVersion(context, version);
    }
}

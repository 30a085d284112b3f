// Stand-in for the IM UIKit (com.netease.nim.uikit): string checks and ids.
package com.netease.nim.uikit.common.util.string;

import java.util.UUID;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A new random UUID in its 36-character form. */
    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }
}

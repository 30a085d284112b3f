// Stand-in for the IM UIKit (com.netease.nim.uikit): debug logging.
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

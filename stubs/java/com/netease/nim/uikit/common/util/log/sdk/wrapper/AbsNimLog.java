// Stand-in for the IM UIKit (com.netease.nim.uikit): info logging.
package com.netease.nim.uikit.common.util.log.sdk.wrapper;

import android.util.Log;

public abstract class AbsNimLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}

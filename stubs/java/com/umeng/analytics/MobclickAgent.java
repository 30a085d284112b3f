// Stand-in for Umeng analytics (com.umeng.umsdk:common): page statistics are not collected; the calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

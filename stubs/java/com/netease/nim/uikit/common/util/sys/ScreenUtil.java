// Stand-in for the IM UIKit (com.netease.nim.uikit): sizes of the screen and its status bar.
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;

public final class ScreenUtil {
    /** The part of the screen width a dialog takes by default. */
    private static final double DIALOG_WIDTH_RATIO = 0.8;

    private ScreenUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getDialogWidth() {
        return getDialogWidth(DIALOG_WIDTH_RATIO);
    }

    public static int getDialogWidth(double ratio) {
        return (int) (Resources.getSystem().getDisplayMetrics().widthPixels * ratio);
    }
}

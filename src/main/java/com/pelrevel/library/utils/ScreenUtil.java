/*
 * Screen size and dp-to-pixel conversion, each passed straight on to DisplayUtil.
 */
package com.pelrevel.library.utils;

import android.content.Context;

/**
 * The screen's size in pixels, and dp to pixels.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    /**
     * Same result as dp2px, since both call DisplayUtil.dp2px.
     */
    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }
}

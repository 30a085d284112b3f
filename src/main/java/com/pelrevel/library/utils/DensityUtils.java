/*
 * Converts dp to pixels through DisplayUtil.dp2px, which rounds to the nearest pixel.
 */
package com.pelrevel.library.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }
}

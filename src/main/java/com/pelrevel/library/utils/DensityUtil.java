/*
 * Converts dp to pixels through DisplayUtil.dp2px, which rounds to the nearest pixel.
 */
package com.pelrevel.library.utils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return DisplayUtil.dp2px(context, dp);
    }
}

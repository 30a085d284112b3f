/*
 * Reads the display's pixel width and height from a context's resources once, when of() is called,
 * and keeps them as an immutable pair, so an instance does not follow later display changes.
 */
package com.pelrevel.nim.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the screen in pixels.
 */
public final class ScreenSize {
    private final int width;
    private final int height;

    private ScreenSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static ScreenSize of(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

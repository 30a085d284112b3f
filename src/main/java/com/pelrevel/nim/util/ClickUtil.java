package com.pelrevel.nim.util;

import android.os.SystemClock;

/**
 * Guard against repeated taps.
 */
public class ClickUtil {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static final ClickUtil INSTANCE = new ClickUtil();

    private long lastClickTime;

    private ClickUtil() {
    }

    public static ClickUtil getInstance() {
        return INSTANCE;
    }

    /**
     * True for a tap that follows the last accepted one within MIN_CLICK_INTERVAL ms; the caller then ignores
     * it. The clock is SystemClock.elapsedRealtime().
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

package com.pelrevel.nim.helper;

/**
 * Tells a tap that comes too soon after the previous one (within 1 s), so a button starts its work once.
 */
public final class ClickGuard {
    private static final long MIN_INTERVAL_MS = 1000;
    private static final ClickGuard INSTANCE = new ClickGuard();

    private long lastClickTime;

    private ClickGuard() {
    }

    public static ClickGuard getInstance() {
        return INSTANCE;
    }

    /** True when this tap follows the last accepted one too soon (and is then not counted). */
    public synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

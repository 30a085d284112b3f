package com.pelrevel.library.utils;

/**
 * What the library keeps running across pages, let go when the main screen closes: the get-code
 * countdown and the event bus subscriptions.
 */
public class CleanupUtil {

    private CleanupUtil() {
    }

    public static void release() {
        CountdownUtil.reset();
        RxBusHelper.getInstance().clear();
    }
}

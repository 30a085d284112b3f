/*
 * Returns the phone's brand and model strings straight from android.os.Build fields.
 */
package com.pelrevel.library.utils;

import android.os.Build;

/**
 * The phone's maker and model.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}

/*
 * Collects facts about the device. Brand and model come straight from Build, screen width and
 * height from DisplayUtil's display metrics, and a network label from ConnectivityManager's active
 * network. Each getDevice* method returns the same value as its shorter counterpart.
 */
package com.pelrevel.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * What the feedback and login forms report about the phone: maker, model, screen size and the
 * kind of network it is on.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return getBrand();
    }

    public static String getDeviceModel() {
        return getModel();
    }

    /**
     * Both sizes are in pixels and follow the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getScreenHeight(context);
    }

    /** "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile kind, or "NONE" when offline. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        // The system service can come back null, and that case also ends in "NONE" below.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing active network and one that is not yet connected both count as offline.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // A connected network that is neither Wi-Fi nor mobile returns the system's own type name,
        // not one of the fixed labels.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return info.getTypeName();
        }
        // For mobile data the subtype picks the generation. For example, NETWORK_TYPE_LTE gives
        // "4G" and NETWORK_TYPE_HSPAP gives "3G". Any subtype not listed here, including unknown,
        // gives "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }
}

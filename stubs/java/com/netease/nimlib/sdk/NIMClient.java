// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import standin.im.Client;

public final class NIMClient {
    private NIMClient() {
    }

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        Client.init(context, info, options);
    }

    public static <T> T getService(Class<T> service) {
        return Client.getService(service);
    }

    /** The account logged in, or null. */
    public static String getCurrentAccount() {
        return Client.account();
    }

    public static StatusCode getStatus() {
        return Client.getStatus();
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        Client.setStatusBarNotificationConfig(config);
    }
}

// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;

    private ResponseCode() {
    }
}

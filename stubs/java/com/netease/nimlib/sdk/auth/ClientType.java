// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.auth;

public final class ClientType {
    public static final int AOS = 1;
    public static final int iOS = 2;
    public static final int PC = 3;

    private ClientType() {
    }
}

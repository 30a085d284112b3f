// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}

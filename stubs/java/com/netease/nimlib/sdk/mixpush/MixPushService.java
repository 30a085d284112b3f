// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    boolean isPushShowNoDetail();

    InvocationFuture<Void> setPushShowNoDetail(boolean hide);
}

// Stand-in for the IM SDK, written from the app's calls; the in-memory backend is in standin.im.
package com.netease.nimlib.sdk.friend.model;

import java.util.Map;

public interface Friend {
    String getAccount();

    String getAlias();

    Map<String, Object> getExtension();
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): the push payload of a message the app sends or revokes.
package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public interface CustomPushContentProvider {
    Map<String, Object> getPushPayload(IMMessage message);
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): told when a message row is tapped.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgClickListener {
    void onMessageClick(IMMessage message);
}

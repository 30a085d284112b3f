// Stand-in for the IM UIKit (com.netease.nim.uikit): told when a message row is long-pressed.
package com.netease.nim.uikit.business.session.module;

import android.view.View;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgLongClickListener {
    void onMessageLongClick(View view, IMMessage message);
}

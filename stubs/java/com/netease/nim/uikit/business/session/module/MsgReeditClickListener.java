// Stand-in for the IM UIKit (com.netease.nim.uikit): told when the user asks to edit a revoked message again.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgReeditClickListener {
    void onReeditClick(IMMessage message);
}

package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.nim.dialog.RedPacketOpenDialog;
import com.pelrevel.nim.module.chat.ui.red.RedPacketDetailFragment;

/**
 * A red packet was opened in its dialog: it is marked opened here, the sender is told (an "opened" notice in the
 * chat) and the packet's detail page opens.
 */
final class SendToCallback implements RedPacketOpenDialog.RedPacketCallback {
    private final BaseChatFragment fragment;

    SendToCallback(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(IMMessage message, int code) {
        if (code != 0) {
            return;
        }
        CollectCallback.markOpened(message);
        fragment.openRedPacket(message);
        fragment.start(RedPacketDetailFragment.newInstanceWithMessage(message));
    }
}

/*
 * Links the packet dialog to the chat: a click first records the message as opened, then asks
 * MsgClickHandler to show the game result. markOpened copies any existing local extension and sets
 * status to 1. It then saves the message through the SDK and posts a refresh event on the app's
 * RxBus.
 */
package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.library.utils.RxBusHelper;
import com.pelrevel.nim.dialog.RedPackOpenDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A game packet was opened in its dialog: it is marked opened here (local extension "status" 1) and its result
 * page opens.
 */
final class CollectCallback implements RedPackOpenDialog.RedPackClickListener {
    private final BaseChatFragment fragment;

    CollectCallback(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRedPackClick(IMMessage message, int type) {
        markOpened(message);
        MsgClickHandler.showGameResult(fragment, message);
    }

    static void markOpened(IMMessage message) {
        // Copying keeps the other local keys without writing into the map the message returned. A
        // null extension starts from an empty map.
        Map<String, Object> map = message.getLocalExtension() == null
                ? new HashMap<String, Object>() : new HashMap<>(message.getLocalExtension());
        map.put("status", 1);
        message.setLocalExtension(map);
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        RxBusHelper.getInstance().post("", "BUS_REFRESH_MESSAGE");
    }
}

package com.pelrevel.nim.chata;

import android.view.View;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.module.chat.ui.P2PChatFragment;

import standin.im.ImCloud;

/** Steps of the chat tests that the app driver has not: a friend's chat opened, a button in the row of a text. */
final class ChatKit {
    private ChatKit() {
    }

    /** 小明 logs in, his friend 小红 writes "昨天的照片", and he opens her chat from the conversation list. */
    static void openFriendsChat(AppDriver app) throws Exception {
        app.logIn("13800000000", "123456");
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData("im10002", VerifyType.DIRECT_ADD, ""));
        ImCloud.get().deliver("im10002", MessageBuilder.createTextMessage("im10001", SessionTypeEnum.P2P, "昨天的照片"));
        if (!app.runUntil(3000, () -> app.texts().contains("昨天的照片"))) {
            throw new AssertionError("no message from 小红: " + app.texts());
        }
        app.tapText("小红");
        if (!app.runUntil(3000, () -> app.findPage(P2PChatFragment.class) != null)) {
            throw new AssertionError("her chat did not open: " + app.texts());
        }
    }

    /** Taps the button with that text in the same row (the nearest parent holding both) as the row's text. */
    static void tapInRow(AppDriver app, String rowText, String button) throws Exception {
        View v = app.findText(app.current().getWindow().getDecorView(), rowText);
        if (v == null) {
            throw new AssertionError("no text " + rowText + " on the screen: " + app.texts());
        }
        View target = null;
        while (target == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
            target = app.findText(v, button);
        }
        if (target == null) {
            throw new AssertionError("no " + button + " next to " + rowText);
        }
        target.performClick();
        app.run(300);
    }
}

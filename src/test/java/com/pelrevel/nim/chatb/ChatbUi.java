package com.pelrevel.nim.chatb;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.nim.AppDriver;
import com.pelrevel.nim.jdwl2.R;

import java.math.BigDecimal;
import java.util.Arrays;

import standin.backend.BackendState;
import standin.im.ImCloud;

/** What the red-packet tests do as a user: open a chat from the conversation list, tap "+" actions, type a pay password. */
final class ChatbUi {
    static final String ME = "13800000000";
    static final String FRIEND = "13900000000";
    static final String MY_IM = "im10001";
    static final String FRIEND_IM = "im10002";
    static final String PAY_PWD = "135790";

    private ChatbUi() {
    }

    /** Logs 小明 in with a wallet: a balance and a pay password. */
    static BackendState.User logInWithWallet(AppDriver app, String balance) throws Exception {
        BackendState.User me = app.backend.state.userByPhone(ME);
        me.balance = new BigDecimal(balance);
        me.payPwd = PAY_PWD;
        app.logIn(ME, "123456");
        return me;
    }

    /** 小红 writes to 小明; 小明 taps her row in the conversation list and the chat opens. */
    static void openChatWithFriend(AppDriver app) throws Exception {
        ImCloud.get().deliver(FRIEND_IM, MessageBuilder.createTextMessage(MY_IM, SessionTypeEnum.P2P, "你好"));
        openConversation(app, "小红");
    }

    /**
     * A team of 小明 (owner), 小红 and 小刚, its games open all day (game type SL); 小红 writes in it and 小明 opens
     * it from the conversation list.
     */
    static String openTeamChat(AppDriver app) throws Exception {
        return openTeamChat(app, "00:00", "24:00");
    }

    /** The same team with its games open from open to close (HH:mm). */
    static String openTeamChat(AppDriver app, String open, String close) throws Exception {
        BackendState.User third = user(app, "13700000000", "小刚");
        String tid = ImCloud.get().createTeam(null, MY_IM, "红包群", Arrays.asList(FRIEND_IM, third.thirdAccId));
        setGameHours(app, tid, open, close);
        ImCloud.get().deliver(FRIEND_IM, MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "大家好"));
        openConversation(app, "红包群");
        return tid;
    }

    /** The team's game hours as the server keeps them (it hands them to the IM team). */
    static void setGameHours(AppDriver app, String tid, String open, String close) throws Exception {
        app.backend.state.chat.teams.setGameHours(tid, open, close);
        app.run(100);
    }

    static void openConversation(AppDriver app, String name) throws Exception {
        if (!app.runUntil(5000, () -> rowOf(app, name) != null)) {
            throw new AssertionError("no conversation " + name + ": " + app.texts());
        }
        rowOf(app, name).performClick();
        if (!app.runUntil(5000, () -> app.view(R.id.nim_button_more) != null)) {
            throw new AssertionError("the chat did not open: " + app.texts());
        }
    }

    private static View rowOf(AppDriver app, String name) {
        View list = app.view(R.id.list);
        if (!(list instanceof RecyclerView)) {
            return null;
        }
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.layout_item);
            if (row != null && app.findText(rows.getChildAt(i), name) != null && rows.getChildAdapterPosition(rows.getChildAt(i)) > 0) {
                return row;
            }
        }
        return null;
    }

    /** Opens the chat's "+" panel and taps the action with that label. */
    static void tapAction(AppDriver app, String label) throws Exception {
        View panel = app.view(R.id.nim_actions_panel);
        if (panel.getVisibility() != View.VISIBLE) {
            app.click(R.id.nim_button_more);
        }
        View action = app.findText(app.view(R.id.nim_actions_container), label);
        if (action == null) {
            throw new AssertionError("no action " + label + ": " + app.texts());
        }
        action.performClick();
        app.run(800);
    }

    /** Taps the content of the last message in the chat that shows this text. */
    static void tapMessage(AppDriver app, String text) throws Exception {
        RecyclerView list = (RecyclerView) app.view(R.id.messageListView);
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View content = list.getChildAt(i).findViewById(R.id.nim_message_item_content);
            if (content != null && app.findText(content, text) != null) {
                content.performClick();
                app.run(800);
                return;
            }
        }
        throw new AssertionError("no message " + text + ": " + app.texts());
    }

    /**
     * What 小红's app does to send a red packet: it asks the backend (paid with her pay password), then sends the
     * packet's message into the chat (P2P to 小明, or the team). Answers the packet's id.
     */
    static String friendSendsRedPacket(AppDriver app, String sessionId, SessionTypeEnum type, String money, int num)
            throws Exception {
        BackendState.User friend = app.backend.state.userByPhone(FRIEND);
        friend.payPwd = PAY_PWD;
        friend.balance = friend.balance.add(new BigDecimal(money));
        String answer = app.request(FRIEND, "chat/sendRedPacket", "receiveType", type == SessionTypeEnum.Team ? "1" : "0",
                "receiveId", sessionId, "money", money, "num", String.valueOf(num), "sendType", "1",
                "title", "小红的红包", "payPwd", PAY_PWD);
        String rpId = new com.google.gson.JsonParser().parse(answer).getAsJsonObject()
                .getAsJsonObject("result").get("id").getAsString();
        String json = "{\"type\":2,\"data\":{\"rpId\":\"" + rpId + "\",\"rpContent\":\"小红的红包\",\"rpTitle\":\"小红的红包\"}}";
        com.netease.nimlib.sdk.msg.attachment.MsgAttachment attachment = send -> json;
        ImCloud.get().deliver(FRIEND_IM, MessageBuilder.createCustomMessage(sessionId, type, "发来了一个红包", attachment,
                new com.netease.nimlib.sdk.msg.model.CustomMessageConfig()));
        return rpId;
    }

    /** A user of the app (made on first use, with money), who may then join teams and open packets. */
    static BackendState.User user(AppDriver app, String phone, String name) {
        BackendState.User user = app.backend.state.userByPhone(phone);
        if (user == null) {
            user = app.backend.state.addUser(phone, "123456", name);
            user.balance = new BigDecimal("100.00");
        }
        return user;
    }
}

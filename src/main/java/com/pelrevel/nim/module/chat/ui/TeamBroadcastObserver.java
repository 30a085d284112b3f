package com.pelrevel.nim.module.chat.ui;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.pelrevel.nim.api.result.entity.TeamBoardMsg;

/**
 * The server's broadcasts about teams, a JSON object with a "type" and the team's "tid": "notice" (the marquee
 * text, "content"), "board" (a new top-screen message, as TeamBoardMsg), "screen" (top screen on or off, "isScreen")
 * and "game" (red-packet games on or off, "isHongBao"). Broadcasts for other teams or of other kinds are ignored.
 */
final class TeamBroadcastObserver implements Observer<BroadcastMessage> {
    private final TeamChatFragment fragment;

    TeamBroadcastObserver(TeamChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(BroadcastMessage message) {
        if (!fragment.isAdded() || message == null || message.getContent() == null) {
            return;
        }
        JsonObject json;
        try {
            json = new Gson().fromJson(message.getContent(), JsonObject.class);
        } catch (RuntimeException e) {
            return;
        }
        if (json == null || !json.has("type") || !json.has("tid")) {
            return;
        }
        String tid = json.get("tid").getAsString();
        switch (json.get("type").getAsString()) {
            case "notice":
                if (tid.equals(fragment.account)) {
                    fragment.setNotice(json.has("content") ? json.get("content").getAsString() : "");
                }
                break;
            case "board":
                fragment.showBoardMsg(new Gson().fromJson(json, TeamBoardMsg.class));
                break;
            case "screen":
                fragment.updateScreenVisibility(json.get("isScreen").getAsInt(), tid);
                break;
            case "game":
                fragment.updateGameVisibility(json.get("isHongBao").getAsInt(), tid);
                break;
            default:
                break;
        }
    }
}

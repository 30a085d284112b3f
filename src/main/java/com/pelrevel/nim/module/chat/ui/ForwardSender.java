/*
 * Forwards the picker's content to each chosen target. For every target it builds the messages
 * from whichever content field the fragment holds and sends them, then sends the typed words as a
 * separate text message. After all targets it shows a toast and closes the picker. A null message
 * from the builder stops the whole send with a toast, and targets already handled keep what was
 * sent to them.
 */
package com.pelrevel.nim.module.chat.ui;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends what the forward picker was opened with to the chosen friends (type 1) or teams: the chat message(s) as
 * forwards, a favourite's content, a subscription account's or an article's name and link as text, followed by the
 * words typed in the dialog; then closes the picker.
 */
final class ForwardSender {
    private ForwardSender() {
    }

    static void send(ForwardFragment fragment, List<String> targets, String input) {
        // Type 1 means friends and so P2P sessions; any other type is treated as a team.
        SessionTypeEnum sessionType = fragment.type == 1 ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
        MsgService service = NIMClient.getService(MsgService.class);
        for (String target : targets) {
            for (IMMessage message : build(fragment, target, sessionType)) {
                // Returning here skips the success toast and pop, so the picker stays open.
                if (message == null) {
                    fragment.showToast("该类型不支持转发");
                    return;
                }
                service.sendMessage(message, false);
            }
            // The typed words follow the content in each target's chat; empty input sends nothing
            // extra.
            if (!TextUtils.isEmpty(input)) {
                service.sendMessage(MessageBuilder.createTextMessage(target, sessionType, input), false);
            }
        }
        fragment.showToast("已发送");
        fragment.pop();
    }

    /**
     * Picks the content in a fixed priority: favourite, subscription account, article, message
     * list, then single message. The first non-null field wins. If none is set the list is empty,
     * and only the typed words are sent.
     */
    private static List<IMMessage> build(ForwardFragment fragment, String target, SessionTypeEnum sessionType) {
        List<IMMessage> result = new ArrayList<>();
        if (fragment.favoriteInfo != null) {
            result.add(MessageBuilder.createTextMessage(target, sessionType, fragment.favoriteInfo.getContent()));
        } else if (fragment.subNumInfo != null) {
            result.add(MessageBuilder.createTextMessage(target, sessionType, "[名片]" + fragment.subNumInfo.getName()));
        } else if (fragment.articleInfo != null) {
            // The link comes from the arguments. Without arguments or a link only the title is
            // sent; otherwise the title and the link go on two lines.
            String url = fragment.getArguments() == null ? null : fragment.getArguments().getString("KEY_SHARE_URL");
            result.add(MessageBuilder.createTextMessage(target, sessionType,
                    fragment.articleInfo.getTitle() + (TextUtils.isEmpty(url) ? "" : "\n" + url)));
        } else if (fragment.messages != null) {
            for (IMMessage message : fragment.messages) {
                result.add(MessageBuilder.createForwardMessage(message, target, sessionType));
            }
        } else if (fragment.message != null) {
            result.add(MessageBuilder.createForwardMessage(fragment.message, target, sessionType));
        }
        return result;
    }
}

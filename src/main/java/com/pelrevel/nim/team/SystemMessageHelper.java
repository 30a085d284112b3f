package com.pelrevel.nim.team;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * The texts of a verification (system) message: what it asks, whether it waits for an answer, how it was answered.
 */
public class SystemMessageHelper {

    public static String getContent(SystemMessage message) {
        if (message.getType() == SystemMessageType.AddFriend) {
            if (TextUtils.isEmpty(message.getContent())) {
                return "请求添加你为好友";
            }
            return "请求添加你为好友：" + message.getContent();
        }
        return message.getContent() == null ? "" : message.getContent();
    }

    /** A friend request waits for agree or reject. */
    public static boolean needsOperation(SystemMessage message) {
        return message.getType() == SystemMessageType.AddFriend;
    }

    public static String getOperationResult(SystemMessage message) {
        if (message.getStatus() == SystemMessageStatus.passed) {
            return "已同意";
        } else if (message.getStatus() == SystemMessageStatus.declined) {
            return "已拒绝";
        }
        return "";
    }
}

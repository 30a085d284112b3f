package com.pelrevel.nim.module.chat.ui;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;

/**
 * The end of revoking a message: a local tip takes its place in the chat (keeping a revoked text for "重新编辑");
 * a refusal (e.g. too old) says so.
 */
final class RevokeCallback implements RequestCallback<Void> {
    /** The tip's local extension keeps the revoked text under this key. */
    static final String REEDIT_TEXT = "reeditText";

    private final BaseChatFragment fragment;
    private final IMMessage message;
    private final String text;

    RevokeCallback(BaseChatFragment fragment, IMMessage message, String text) {
        this.fragment = fragment;
        this.message = message;
        this.text = text;
    }

    @Override
    public void onSuccess(Void param) {
        fragment.hideLoading();
        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        tip.setRemoteExtension(Collections.<String, Object>singletonMap("content", "你撤回了一条消息"));
        if (message.getMsgType() == MsgTypeEnum.text) {
            tip.setLocalExtension(Collections.<String, Object>singletonMap(REEDIT_TEXT, text));
        }
        tip.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
        if (fragment.messageFragment != null) {
            fragment.messageFragment.reload(fragment.account);
        }
    }

    @Override
    public void onFailed(int code) {
        fragment.hideLoading();
        fragment.showToast("撤回失败, code:" + code);
    }

    @Override
    public void onException(Throwable exception) {
        fragment.hideLoading();
        fragment.showToast("撤回失败");
    }
}

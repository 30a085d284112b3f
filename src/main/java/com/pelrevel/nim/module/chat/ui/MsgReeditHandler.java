package com.pelrevel.nim.module.chat.ui;

import com.netease.nim.uikit.business.session.module.MsgReeditClickListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * "重新编辑" on the tip of a revoked text: the text goes back into the input box.
 */
final class MsgReeditHandler implements MsgReeditClickListener {
    private final BaseChatFragment fragment;

    MsgReeditHandler(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReeditClick(IMMessage message) {
        if (fragment.messageFragment != null) {
            fragment.messageFragment.setEditContent((String) message.getLocalExtension().get(RevokeCallback.REEDIT_TEXT));
        }
    }
}

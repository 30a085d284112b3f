/*
 * Builds the menu items from the message's type, its sender and its send state, then shows them in
 * a bottom list dialog whose click handler routes each choice to a method of the chat fragment.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.netease.nim.uikit.business.session.module.MsgLongClickListener;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelrevel.library.utils.StringUtils;
import com.pelrevel.nim.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A long press on a chat message opens its menu: copy (text), forward, collect, revoke (the user's own sent
 * messages), delete, report (others' messages) and multi-select.
 */
final class MsgLongClickHandler implements MsgLongClickListener {
    private static final String COPY = "复制";
    private static final String FORWARD = "转发";
    private static final String COLLECT = "收藏";
    private static final String REVOKE = "撤回";
    private static final String DELETE = "删除";
    private static final String REPORT = "举报";
    private static final String MORE = "多选";
    /**
     * Request code handed to the forward page along with the message being forwarded.
     */
    private static final int FORWARD_REQUEST = 2313;

    private final BaseChatFragment fragment;

    MsgLongClickHandler(BaseChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageLongClick(View view, final IMMessage message) {
        // The list is final so the click lambda can read it; choices are matched by their text,
        // not their position, because positions shift with which items were added.
        final List<String> items = new ArrayList<>();
        // Own messages may be revoked; only others' messages may be reported.
        boolean self = fragment.isSelfMessage(message);
        if (message.getMsgType() == MsgTypeEnum.text) {
            items.add(COPY);
        }
        if (message.getMsgType() != MsgTypeEnum.tip) {
            items.add(FORWARD);
            items.add(COLLECT);
        }
        // Revoke is offered only once the send succeeded; e.g. an own text sent successfully gives
        // copy, forward, collect, revoke, delete, multi-select, while a tip from someone else
        // gives delete, report, multi-select.
        if (self && message.getStatus() == MsgStatusEnum.success) {
            items.add(REVOKE);
        }
        items.add(DELETE);
        if (!self) {
            items.add(REPORT);
        }
        items.add(MORE);
        BottomListDialog dialog = new BottomListDialog(fragment.getActivity());
        dialog.show("", items, (adapter, v, position) -> {
            switch (items.get(position)) {
                case COPY:
                    StringUtils.copyText(fragment.getContext(), message.getContent());
                    fragment.showToast("已复制");
                    break;
                case FORWARD:
                    ForwardFragment.forwardMessage(fragment, message, FORWARD_REQUEST);
                    break;
                case COLLECT:
                    fragment.collectMessageContent(message);
                    break;
                case REVOKE:
                    // The loading indicator goes up before the revoke request starts.
                    fragment.showLoading();
                    fragment.revokeMessage(message, message.getContent());
                    break;
                case DELETE:
                    fragment.deleteRemoteMessage(message);
                    break;
                case REPORT:
                    fragment.reportMessage(message);
                    break;
                case MORE:
                    fragment.showChooseMore(message);
                    break;
                default:
                    break;
            }
        });
        dialog.showDialog();
    }
}

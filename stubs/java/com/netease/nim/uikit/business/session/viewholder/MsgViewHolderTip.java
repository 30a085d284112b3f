// Stand-in for the IM UIKit (com.netease.nim.uikit): a tip message, in the middle of the list.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;

import com.netease.nim.uikit.business.session.module.MsgReeditClickListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

public class MsgViewHolderTip extends MsgViewHolderText {
    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        bodyView.setTextColor(Color.GRAY);
        bodyView.setTextSize(12);
        if (reeditListener() != null) {
            bodyView.append(" 重新编辑");
        }
    }

    @Override
    protected void onItemClick() {
        if (reeditListener() != null) {
            reeditListener().onReeditClick(message);
        } else if (((MsgAdapter) adapter).getMsgClickListener() != null) {
            ((MsgAdapter) adapter).getMsgClickListener().onMessageClick(message);
        }
    }

    /** The adapter's re-edit listener when this tip keeps a revoked text (under the app's "reeditText"), else null. */
    private MsgReeditClickListener reeditListener() {
        Map<String, Object> local = message.getLocalExtension();
        boolean revokedText = local != null && local.get("reeditText") instanceof String;
        return revokedText ? ((MsgAdapter) adapter).getMsgReeditListener() : null;
    }

    /** The text the app put in the remote extension under "content", else the message's content. */
    @Override
    protected String getDisplayText() {
        Map<String, Object> extension = message.getRemoteExtension();
        if (extension != null && extension.get("content") instanceof String) {
            return (String) extension.get("content");
        }
        return message.getContent();
    }
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): a tip message, in the middle of the list.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;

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

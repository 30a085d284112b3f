package com.pelrevel.nim.nim.session.viewholder;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderTip;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.pelrevel.nim.nim.session.extension.RedPacketOpenedAttachment;

/**
 * The notice that a red packet was opened ("你领取了小红的红包", "小明领取了你的红包"): a tip in the middle of the list.
 */
public class MsgViewHolderRedPacketOpened extends MsgViewHolderTip {
    public MsgViewHolderRedPacketOpened(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        return ((RedPacketOpenedAttachment) message.getAttachment()).getDesc(message.getSessionType(),
                message.getSessionId());
    }
}

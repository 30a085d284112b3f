// Stand-in for the IM UIKit (com.netease.nim.uikit): which view holder shows a message: by type, or by the attachment class registered.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MsgViewHolderFactory {
    private static final Map<Class<?>, Class<? extends MsgViewHolderBase>> BY_ATTACHMENT = new HashMap<>();
    /** Every holder class; a holder's view type is its place here. */
    private static final List<Class<? extends MsgViewHolderBase>> HOLDERS = new ArrayList<>();

    static {
        HOLDERS.add(MsgViewHolderText.class);
        HOLDERS.add(MsgViewHolderPicture.class);
        HOLDERS.add(MsgViewHolderTip.class);
    }

    private MsgViewHolderFactory() {
    }

    public static synchronized void register(Class<? extends MsgAttachment> attachment,
                                             Class<? extends MsgViewHolderBase> viewHolder) {
        BY_ATTACHMENT.put(attachment, viewHolder);
        if (!HOLDERS.contains(viewHolder)) {
            HOLDERS.add(viewHolder);
        }
    }

    public static synchronized Class<? extends MsgViewHolderBase> getViewHolder(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return MsgViewHolderTip.class;
        }
        // Video also gets the picture holder here; the IM UIKit gives video messages their own
        // holder.
        if (message.getMsgType() == MsgTypeEnum.image || message.getMsgType() == MsgTypeEnum.video) {
            return MsgViewHolderPicture.class;
        }
        if (message.getAttachment() != null) {
            for (Class<?> type = message.getAttachment().getClass(); type != null; type = type.getSuperclass()) {
                Class<? extends MsgViewHolderBase> holder = BY_ATTACHMENT.get(type);
                if (holder != null) {
                    return holder;
                }
            }
        }
        // An attachment class that nobody registered falls back to the text holder here; the IM
        // UIKit uses an unknown-message holder instead.
        return MsgViewHolderText.class;
    }

    public static synchronized int getViewType(IMMessage message) {
        return HOLDERS.indexOf(getViewHolder(message));
    }

    public static synchronized Class<? extends MsgViewHolderBase> getViewHolder(int viewType) {
        return HOLDERS.get(viewType);
    }
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): a text message (also the content of a message no holder is registered for).
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.pelrevel.nim.jdwl2.R;

public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyView = view.findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        MoonUtil.identifyFaceExpression(context, bodyView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * This stub labels file messages and falls back to an unknown-message label, while the IM
     * UIKit's text holder returns the message's content as it is.
     */
    protected String getDisplayText() {
        if (message.getMsgType() == MsgTypeEnum.text) {
            return message.getContent();
        }
        if (message.getAttachment() instanceof FileAttachment) {
            return "[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName();
        }
        return TextUtils.isEmpty(message.getContent()) ? "[未知消息]" : message.getContent();
    }
}

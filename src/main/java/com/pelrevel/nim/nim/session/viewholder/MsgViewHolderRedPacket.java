/*
 * Renders an ordinary red-packet bubble. It chooses the background from the bubble side and a
 * status flag, sets a status label, and shows the attachment's content text. The base holder calls
 * getContentResId, then inflateContentView to look up the three views, then bindContentView for
 * each message. Taps are passed to the adapter's message click listener.
 */
package com.pelrevel.nim.nim.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;

import java.util.Map;

/**
 * @class: MsgViewHolderRedPacket
 * @description: 红包ViewHolder
 */
public class MsgViewHolderRedPacket extends MsgViewHolderBase {
    private View redpacketView;

    private TextView tvStatus;
    private TextView tvContent;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_redpacket;
    }

    @Override
    protected void inflateContentView() {
        // These ids must exist in the layout from getContentResId, since binding uses the fields
        // without a null check.
        redpacketView = view.findViewById(R.id.message_item_redpacket_detail_layout);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    @Override
    protected void bindContentView() {
        // The cast assumes only RedPacketAttachment messages reach this holder; on null, the views
        // keep what a previous bind set.
        final RedPacketAttachment attachment = (RedPacketAttachment)message.getAttachment();
        if (attachment == null) {
            return;
        }

        Map<String, Object> exts = message.getLocalExtension();
        // Defaults to 0 when the message has no local extension or no "status" key; a stored value
        // must be an Integer or the unboxing cast throws.
        int status = 0;
        if (exts != null && exts.containsKey("status")) {
            status = (int) exts.get("status");
        }

        // Only 0 versus nonzero matters for the background: status 0 picks a "_receive" image and
        // any other value picks "_received" for the same side.
        if (isReceivedMessage()) {
            if (status == 0) {
                redpacketView.setBackgroundResource(R.mipmap.bg_redpacket_left_receive);
            } else {
                redpacketView.setBackgroundResource(R.mipmap.bg_redpacket_left_received);
            }
        } else {
            if (status == 0) {
                redpacketView.setBackgroundResource(R.mipmap.bg_redpacket_right_receive);
            } else {
                redpacketView.setBackgroundResource(R.mipmap.bg_redpacket_right_received);
            }
        }

        // Maps 0 to the claim prompt, 1 to claimed, 2 to expired, and 3 to all taken. Any other
        // value, such as 5, sets no text, so the label keeps whatever text it last had.
        if (status == 0) {
            tvStatus.setText("领取红包");
        } else if (status == 1) {
            tvStatus.setText("已领取");
        } else if (status == 2) {
            tvStatus.setText("已过期");
        } else if (status == 3) {
            tvStatus.setText("红包被领完");
        }
        tvContent.setText(attachment.getRpContent());
    }

    /**
     * The cast requires the adapter to be a MsgAdapter; the callback fires only when a listener
     * has been set.
     */
    @Override
    protected void onItemClick() {
        super.onItemClick();
        MsgClickListener listener = ((MsgAdapter)adapter).getMsgClickListener();
        if (listener != null) {
            listener.onMessageClick(message);
        }
    }
}

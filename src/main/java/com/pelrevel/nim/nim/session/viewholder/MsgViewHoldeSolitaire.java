/*
 * Renders a chat message whose attachment is a RedPackSolitaireAttachment as a red-packet bubble
 * in the message list. The base holder calls inflateContentView to cache widgets from the layout
 * named by getContentResId, then bindContentView fills them for the current message. A "status"
 * entry in the message's local extension picks unopened or opened artwork, and the message
 * direction picks which of two mirrored text groups is shown. Taps are handed to the adapter's
 * message click listener.
 */
package com.pelrevel.nim.nim.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.RedPackSolitaireAttachment;

import java.util.Map;

public class MsgViewHoldeSolitaire extends MsgViewHolderBase {
    /**
     * Container whose background image is swapped between the unopened and opened artwork on each
     * bind.
     */
    private View redpacketView;
    /**
     * Left-side labels used for received messages; tvRateType is shared by both sides and is
     * cleared on every bind here.
     */
    private TextView tvStatus, tvContent, tvRateType;
    /**
     * Right-side counterparts of tvStatus and tvContent, shown only for messages this user sent.
     */
    private TextView tvStatus_r, tvContent_r;
    private View view2, view2_r;
    private TextView red_bottom_tv;
    public MsgViewHoldeSolitaire(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast expects this holder to be bound only to messages carrying this attachment type;
        // a null attachment returns before any view is touched, so the views keep whatever an
        // earlier bind set.
        RedPackSolitaireAttachment attachment = (RedPackSolitaireAttachment) message.getAttachment();
        if (attachment == null){
            return;
        }

        // Status stays 0 (unopened artwork) when the local extension is null or has no "status"
        // key; any other stored number, e.g. 1, selects the opened artwork. The stored value must
        // be an Integer for the cast to succeed.
        int status = 0;
        Map<String, Object> map = message.getLocalExtension();
        if (map != null && map.containsKey("status")) {
            status = (int) (map.get("status"));
        }

        // Each branch sets the visibility of all six side-specific views, so a holder reused for a
        // message from the other side does not keep the wrong group visible.
        if (isReceivedMessage()) {
            if (status == 0) {
                redpacketView.setBackgroundResource(R.mipmap.game_redpacket_left_receive);
            } else {
                redpacketView.setBackgroundResource(R.mipmap.game_redpacket_left_received);
            }
            view2.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);

            view2_r.setVisibility(View.GONE);
            tvStatus_r.setVisibility(View.GONE);
            tvContent_r.setVisibility(View.GONE);

            // The amount line is a fixed label followed by getRpContent; the status line is
            // blanked because this packet type shows no second value.
            tvContent.setText("金额:"+attachment.getRpContent());
            tvStatus.setText("");
        } else {
            if (status == 0) {
                redpacketView.setBackgroundResource(R.mipmap.game_redpacket_right_receive);
            } else {
                redpacketView.setBackgroundResource(R.mipmap.game_redpacket_right_received);
            }

            view2.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);

            view2_r.setVisibility(View.VISIBLE);
            tvStatus_r.setVisibility(View.VISIBLE);
            tvContent_r.setVisibility(View.VISIBLE);

            tvContent_r.setText("金额:"+attachment.getRpContent());
            tvStatus_r.setText("");
        }
        // Caption and rate-type marker sit outside the branch because both sides share these two
        // views.
        red_bottom_tv.setText("接龙红包");
        tvRateType.setText("");
    }


    @Override
    protected void inflateContentView() {
        redpacketView = view.findViewById(R.id.message_item_redpacket_detail_layout);
        red_bottom_tv = (TextView) view.findViewById(R.id.red_bottom_tv);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvRateType = (TextView) view.findViewById(R.id.rate_type_tv);
        view2 = view.findViewById(R.id.view2);

        view2_r = view.findViewById(R.id.view2_r);
        tvStatus_r = (TextView) view.findViewById(R.id.tv_status_r);
        tvContent_r = (TextView) view.findViewById(R.id.tv_content_r);
    }

    @Override
    protected void onItemClick() {
        // Base click handling runs first; the cast expects the adapter to be a MsgAdapter, and
        // without a listener the tap has no further effect.
        super.onItemClick();
        MsgClickListener listener = ((MsgAdapter) adapter).getMsgClickListener();
        if (listener != null) {
            listener.onMessageClick(message);
        }
    }

    @Override
    protected int getContentResId() {
        // The same layout is used by the other red-packet game holders, which is why they look up
        // identical view ids.
        return R.layout.nim_message_item_redpacket_game;
    }

    /**
     * Returns 0 rather than a drawable id, so the bubble's look comes from the artwork set on
     * redpacketView.
     */
    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}

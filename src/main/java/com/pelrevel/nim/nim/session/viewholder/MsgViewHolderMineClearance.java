/*
 * Renders a RedPackMineClearanceAttachment message as a red-packet bubble with an amount, a second
 * value from getRayNum, a caption and an optional rate-type marker. inflateContentView caches the
 * widgets of the layout from getContentResId, and bindContentView then fills them for each message
 * the base holder binds. The artwork depends on a "status" entry in the message's local extension,
 * and the visible text group depends on whether the message was received or sent. Taps are passed
 * on to the adapter's message click listener.
 */
package com.pelrevel.nim.nim.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.RedPackMineClearanceAttachment;

import java.util.Map;

public class MsgViewHolderMineClearance extends MsgViewHolderBase {
    /**
     * Packet container whose background is switched between unopened and opened artwork.
     */
    private View redpacketView;
    /**
     * Received-side labels; tvRateType is one view shared by both sides.
     */
    private TextView tvStatus, tvContent, tvRateType;
    private TextView tvStatus_r, tvContent_r;
    /**
     * Divider-like views paired with each side's text group and toggled together with it.
     */
    private View view2, view2_r;
    private TextView red_bottom_tv;
    public MsgViewHolderMineClearance(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The cast expects this holder to receive only this attachment type; a null attachment
        // leaves every view as the last bind set it.
        RedPackMineClearanceAttachment attachment = (RedPackMineClearanceAttachment) message.getAttachment();
        if (attachment == null){
            return;
        }

        // Without a local extension or a "status" key the status is 0 and the unopened artwork is
        // used; any nonzero value, e.g. 1, gives the opened artwork. The value must be stored as
        // an Integer for the cast to work.
        int status = 0;
        Map<String, Object> map = message.getLocalExtension();
        if (map != null && map.containsKey("status")) {
            status = (int) (map.get("status"));
        }

        // Received messages show the left group and hide the right one, sent messages the reverse;
        // setting all six every time keeps recycled holders consistent.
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

            tvContent.setText("金额:"+attachment.getRpContent());
            // Shown as a label followed by getRayNum, below the amount built from getRpContent,
            // e.g. content 20 and value 5 give the two labels followed by 20 and 5.
            tvStatus.setText("雷点:"+attachment.getRayNum());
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
            tvStatus_r.setText("雷点:"+attachment.getRayNum());
        }
        red_bottom_tv.setText("扫雷红包");
        // Only a rate type equal to "1" shows the marker; null, empty or other values clear it so
        // a recycled holder drops an old marker.
        if (attachment.getRateType() != null && "1".equals(attachment.getRateType())){
            tvRateType.setText("不");
        }else {
            tvRateType.setText("");
        }
    }


    @Override
    protected void inflateContentView() {
        // Every id here must exist in the layout from getContentResId, since bindContentView uses
        // each of these fields without a null check.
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
        super.onItemClick();
        // Runs after the base click handling; the cast expects a MsgAdapter, and no registered
        // listener means nothing further happens.
        MsgClickListener listener = ((MsgAdapter) adapter).getMsgClickListener();
        if (listener != null) {
            listener.onMessageClick(message);
        }
    }

    @Override
    protected int getContentResId() {
        // Shared with the other red-packet game holders, so the view ids above match theirs.
        return R.layout.nim_message_item_redpacket_game;
    }

    @Override
    protected int leftBackground() {
        // Returns 0 for both sides instead of a drawable id; redpacketView's artwork provides the
        // visual.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}

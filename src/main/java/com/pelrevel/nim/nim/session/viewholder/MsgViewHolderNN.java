/*
 * Renders a game red-packet message bubble in the chat list and passes taps to the adapter's
 * message click listener. The base holder calls getContentResId to choose the layout and
 * inflateContentView to look up child views into the fields, then calls bindContentView for each
 * message to fill them. Binding reads an optional integer "status" from the message's local
 * extension to choose a fresh or used background. Whether the message was received decides which
 * of two parallel text groups, plain or "_r", is shown.
 */
package com.pelrevel.nim.nim.session.viewholder;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.RedPackNNAttachment;

import java.util.Map;

/**
 * @class: MsgViewHolderNN
 * @description: 牛牛
 */
public class MsgViewHolderNN extends MsgViewHolderBase {
    /**
     * Container whose background image alone shows both the bubble side and whether status is 0.
     */
    private View redpacketView;

    /**
     * 红包类型文案
     */
    private TextView red_bottom_tv;
    private TextView tvStatus;
    private TextView tvContent;

    private TextView tvRateType;

    /**
     * Each plain view has an "_r" twin; only received messages use the plain group and only sent
     * messages use the "_r" group.
     */
    private View view2;
    private View view2_r;

    private TextView tvStatus_r;
    private TextView tvContent_r;



    public MsgViewHolderNN(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_redpacket_game;
    }

    @Override
    protected void inflateContentView() {
        // These ids must exist in the layout returned by getContentResId, since bindContentView
        // uses every field without a null check.
        redpacketView = view.findViewById(R.id.message_item_redpacket_detail_layout);
        red_bottom_tv = view.findViewById(R.id.red_bottom_tv);
        tvStatus = (TextView) view.findViewById(R.id.tv_status);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvRateType = view.findViewById(R.id.rate_type_tv);


        view2 = view.findViewById(R.id.view2);
        view2_r = view.findViewById(R.id.view2_r);

        tvStatus_r = (TextView) view.findViewById(R.id.tv_status_r);
        tvContent_r = (TextView) view.findViewById(R.id.tv_content_r);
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

        // The cast assumes only RedPackNNAttachment messages reach this holder; the early return
        // on null leaves every child view as the previous bind set it.
        final RedPackNNAttachment attachment = (RedPackNNAttachment)message.getAttachment();
        if (attachment == null) {
            return;
        }

        Map<String, Object> exts = message.getLocalExtension();
        // Defaults to 0 when there is no local extension or no "status" key; any nonzero value
        // picks an "_old" background, so status 2 on a received message gives
        // game_red_niu_left_receive_old.
        int status = 0;
        if (exts != null && exts.containsKey("status")) {
            // The stored value must be an Integer: the cast throws ClassCastException for other
            // types and NullPointerException when the key maps to null.
            status = (int) exts.get("status");
        }

        if (isReceivedMessage()) {
            if (status == 0) {
                redpacketView.setBackgroundResource(R.mipmap.game_red_niu_left_receive);
            } else {
                redpacketView.setBackgroundResource(R.mipmap.game_red_niu_left_receive_old);
            }

            // Both groups are set in each branch so a reused holder never keeps the other side's
            // views visible.
            view2.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);

            view2_r.setVisibility(View.GONE);
            tvStatus_r.setVisibility(View.GONE);
            tvContent_r.setVisibility(View.GONE);

            tvContent.setText(attachment.getRpContent());
        } else {
            if (status == 0) {
                redpacketView.setBackgroundResource(R.mipmap.game_red_niu_right_receive);
            } else {
                redpacketView.setBackgroundResource(R.mipmap.game_red_niu_right_receive_old);
            }

            view2.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);

            view2_r.setVisibility(View.VISIBLE);
            tvStatus_r.setVisibility(View.VISIBLE);
            tvContent_r.setVisibility(View.VISIBLE);

            tvContent_r.setText(attachment.getRpContent());

        }

        // These run for both directions, but tvStatus is hidden on sent messages, so its text only
        // shows on received ones.
        red_bottom_tv.setText("牛牛红包");
        tvStatus.setText("查看红包");

        // INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
        tvRateType.setVisibility(View.INVISIBLE);


    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The cast requires the adapter to be a MsgAdapter; with no listener set, the tap goes no
        // further than the base handling.
        MsgClickListener listener = ((MsgAdapter)adapter).getMsgClickListener();
        if (listener != null) {
            listener.onMessageClick(message);
        }
    }
}

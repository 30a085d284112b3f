/*
 * Renders the settlement bubble of a game round. It shows two win values from the attachment, the
 * nickname and avatar it carries, and an optional number label. The base holder calls
 * getContentResId, then inflateContentView once to fill the view fields, then bindContentView for
 * each message. Whether the message was received sets the background image, the bottom row's
 * margins, and which of two parallel view groups, plain or "_r", shows the win values. Taps are
 * passed to the adapter's message click listener.
 */
package com.pelrevel.nim.nim.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.business.session.module.MsgClickListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.RedPackNNResultAttachment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.DisplayUtil;

/**
 * @description: 牛牛结算
 */
public class MsgViewHolderNNResult extends MsgViewHolderBase {
    /**
     * Container whose background image differs only by bubble side here; no status flag is read.
     */
    private View redpacketView;
    /**
     * 庄家
     */
    private RoundedImageView userHeaderIv;
    private TextView userNickNameTv;
    private TextView nnNumTv;
    /**
     * Row whose side margins change with direction; its layout params must be
     * LinearLayout.LayoutParams, or the cast in bindContentView throws.
     */
    private View bottomLl;

    private View view2;//发分赢
    private View view4;//收分赢
    private View result_num;//结果数
    private TextView send_win_num_tv;//胜利
    private TextView receive_win_num_tv;//收到分

    private View view2_r;//发分赢
    private View view4_r;//收分赢
    private View result_num_r;//结果数
    private TextView send_win_num_tv_r;//胜利
    private TextView receive_win_num_tv_r;//收到分

    public MsgViewHolderNNResult(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_redpacket_nn_game;
    }

    @Override
    protected void inflateContentView() {
        redpacketView = view.findViewById(R.id.message_item_redpacket_detail_layout);
        bottomLl = view.findViewById(R.id.bottom_ll);
        // These ids must exist in the layout from getContentResId, since binding uses every field
        // without a null check.
        userHeaderIv = (RoundedImageView) view.findViewById(R.id.user_header_b);
        userNickNameTv = view.findViewById(R.id.user_nick_name_b);
        nnNumTv = view.findViewById(R.id.nn_num);


        view2 = view.findViewById(R.id.view2);
        view4 = view.findViewById(R.id.view4);
        result_num = view.findViewById(R.id.result_num);
        send_win_num_tv = view.findViewById(R.id.send_win_num_tv);
        receive_win_num_tv = view.findViewById(R.id.receive_win_num_tv);

        view2_r = view.findViewById(R.id.view2_r);
        view4_r = view.findViewById(R.id.view4_r);
        result_num_r = view.findViewById(R.id.result_num_r);
        send_win_num_tv_r = view.findViewById(R.id.send_win_num_tv_r);
        receive_win_num_tv_r = view.findViewById(R.id.receive_win_num_tv_r);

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
        // The cast assumes only RedPackNNResultAttachment messages reach this holder; on null, all
        // views keep what a previous bind set.
        final RedPackNNResultAttachment attachment = (RedPackNNResultAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        // Params are created with WRAP_CONTENT in both dimensions only when the row has none; in
        // both cases they are changed and set again through setLayoutParams so the new margins are
        // applied.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLl.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (isReceivedMessage()) {
            redpacketView.setBackgroundResource(R.mipmap.game_red_niu_left_received);
            // Received bubbles get 6 dp on the left and 0 on the right; sent bubbles get 1 dp left
            // and 6 dp right, each converted to pixels by DisplayUtil.dp2px.
            params.leftMargin = DisplayUtil.dp2px(context, 6);
            params.rightMargin = 0;
            bottomLl.setLayoutParams(params);


            // Both groups are set in each branch so a reused holder never keeps the other side's
            // views visible.
            view2.setVisibility(View.VISIBLE);
            view4.setVisibility(View.VISIBLE);
            result_num.setVisibility(View.VISIBLE);
            send_win_num_tv.setVisibility(View.VISIBLE);
            receive_win_num_tv.setVisibility(View.VISIBLE);

            view2_r.setVisibility(View.GONE);
            view4_r.setVisibility(View.GONE);
            result_num_r.setVisibility(View.GONE);
            send_win_num_tv_r.setVisibility(View.GONE);
            receive_win_num_tv_r.setVisibility(View.GONE);

            // The first win value always goes to send_win_num_tv and the second to
            // receive_win_num_tv, the same pairing the "_r" branch uses.
            send_win_num_tv.setText(attachment.getZhuangWin());
            receive_win_num_tv.setText(attachment.getXianWin());
        } else {
            redpacketView.setBackgroundResource(R.mipmap.game_red_niu_right_received);
            params.leftMargin = DisplayUtil.dp2px(context, 1);
            params.rightMargin = DisplayUtil.dp2px(context, 6);
            bottomLl.setLayoutParams(params);

            view2.setVisibility(View.GONE);
            view4.setVisibility(View.GONE);
            result_num.setVisibility(View.GONE);
            send_win_num_tv.setVisibility(View.GONE);
            receive_win_num_tv.setVisibility(View.GONE);

            view2_r.setVisibility(View.VISIBLE);
            view4_r.setVisibility(View.VISIBLE);
            result_num_r.setVisibility(View.VISIBLE);
            send_win_num_tv_r.setVisibility(View.VISIBLE);
            receive_win_num_tv_r.setVisibility(View.VISIBLE);

            send_win_num_tv_r.setText(attachment.getZhuangWin());
            receive_win_num_tv_r.setText(attachment.getXianWin());
        }

        //庄家信息
        userNickNameTv.setText(attachment.getNickName());
        // Glide loads the avatar into the rounded image with center-crop; the same default
        // portrait is shown while loading and if loading fails.
        Glide.with(context).load(attachment.getImgHeader())
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(userHeaderIv);
        // Three cases: null or empty hides the label; any other value except "10", such as "7", is
        // shown as text; exactly "10" keeps the label visible with empty text. The last branch is
        // reached only for "10".
        String nnNumber = attachment.getNiuNumber();
        if (TextUtils.isEmpty(nnNumber)) {
            nnNumTv.setVisibility(View.GONE);
        } else if (!nnNumber.equals("10")) {
            nnNumTv.setVisibility(View.VISIBLE);
            nnNumTv.setText(nnNumber);
        } else if (nnNumber.equals("10")) {
            nnNumTv.setVisibility(View.VISIBLE);
            nnNumTv.setText("");
        }
    }

    /**
     * The cast requires the adapter to be a MsgAdapter; the listener may be unset, so the callback
     * is skipped when it is null.
     */
    @Override
    protected void onItemClick() {
        super.onItemClick();
        MsgClickListener listener = ((MsgAdapter) adapter).getMsgClickListener();
        if (listener != null) {
            listener.onMessageClick(message);
        }
    }
}

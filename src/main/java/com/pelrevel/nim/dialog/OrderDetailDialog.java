/*
 * Shows the fields of one MyBettingEntity as text in a dialog that its confirm button closes. bind
 * must follow initView, because it writes into the views found there. A null entity leaves the
 * views as they were.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.MyBettingEntity;
import com.pelrevel.nim.jdwl2.R;

public class OrderDetailDialog extends BaseDialog {

    TextView sureView;
    TextView nameView;
    TextView rateView;
    TextView playView;
    TextView moneyGameView;
    TextView moreMoneyView;
    TextView statusView;
    TextView ratioView;
    TextView timeView;
    TextView playNameView;

    public OrderDetailDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_order_detail;
    }

    @Override
    public void initView(View contentView) {
        sureView = contentView.findViewById(R.id.tv_sure);
        nameView = contentView.findViewById(R.id.tv_name);
        rateView = contentView.findViewById(R.id.tv_rate);
        playView = contentView.findViewById(R.id.tv_play);
        moneyGameView = contentView.findViewById(R.id.tv_money_game);
        moreMoneyView = contentView.findViewById(R.id.tv_more_money);
        statusView = contentView.findViewById(R.id.tv_status);
        ratioView = contentView.findViewById(R.id.tv_ratio);
        timeView = contentView.findViewById(R.id.tv_time);
        playNameView = contentView.findViewById(R.id.tv_play_name);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void bind(MyBettingEntity bettingDetail) {
        if (bettingDetail == null) {
            return;
        }
        // A full-width colon is added after the product type name so it reads as a label.
        playNameView.setText(bettingDetail.getProductTypeName() + "：");
        nameView.setText(bettingDetail.getGameTypeName());
        // The issue id is wrapped as 第…期, so issue 20 shows 第20期.
        rateView.setText("第" + bettingDetail.getIssueId() + "期");
        playView.setText(bettingDetail.getItemName());
        // Concatenation turns each numeric value into its text form before display.
        moneyGameView.setText("" + bettingDetail.getStakeTotal());
        moreMoneyView.setText("" + bettingDetail.getWinAmount());
        // statusView receives the rate and ratioView the order state value.
        statusView.setText("" + bettingDetail.getRate());
        ratioView.setText(bettingDetail.getOrderStateValue());
        // The order date is formatted by DateUtil.formatDate before display.
        timeView.setText(com.pelrevel.library.utils.DateUtil.formatDate(bettingDetail.getOrderDate()));

    }
}

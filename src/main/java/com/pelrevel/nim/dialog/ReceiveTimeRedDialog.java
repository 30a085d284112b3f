/*
 * Centered dialog that announces a received amount and has a single confirm control. It cannot be
 * dismissed by the back key or an outside touch, and it dims the screen behind it by 0.7.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseCenterDialog;
import com.pelrevel.nim.jdwl2.R;

public class ReceiveTimeRedDialog extends BaseCenterDialog {
    private TextView amountView;

    public ReceiveTimeRedDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        amountView = contentView.findViewById(R.id.tv_amount);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new ReceiveTimeRedSureClickListener(this));
    }

    @Override
    public void initDialog() {
        super.initDialog();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setDimAmount(0.7f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_receive_time_red;
    }

    public void showAmount(String amount) {
        // Example: amount "20" gives "获得  20  金币". SpanUtil.highlight then receives the color
        // resource value, that full text and "20".
        String cText = String.format("获得  %s  金币", amount);
        amountView.setText(com.pelrevel.library.utils.SpanUtil.highlight(context.getResources().getColor(R.color.time_red_amount_color),
                cText, amount));
    }
}

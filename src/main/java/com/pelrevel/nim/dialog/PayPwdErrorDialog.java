/*
 * Tells the user a payment password was wrong. It shows either the attempts left or, when none are
 * left, a contact-support line in tip2View. Both show methods set the texts and tip2View's
 * visibility, and the buttons later read that visibility to choose which PayPwdErrorAction to
 * report. A show method must therefore run before a button tap. Back presses and outside touches
 * do not close the dialog.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;

public class PayPwdErrorDialog extends BaseDialog {

    public enum PayPwdErrorAction {BACK,RETRY, CUSTOMER};
    public interface PayPwdErrorListener {
        void onAction(PayPwdErrorAction action);
    }

    PayPwdErrorListener listener;
    TextView titleView;
    TextView tipView;
    TextView tip2View;
    TextView cancelView;
    TextView sureView;

    /**
     * Used only by showPwdError; showPwdErrorWithTitle receives the remaining count directly.
     */
    public int maxRetryCount = 10;

    public PayPwdErrorDialog(Context context) {
        super(context);

    }

    /**
     * 初始化View
     */
    @Override
    public void initView(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        tipView = (TextView) contentView.findViewById(R.id.tv_tip);
        tip2View = (TextView) contentView.findViewById(R.id.tv_tip2);
        cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
        sureView = (TextView) contentView.findViewById(R.id.tv_sure);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // When tip2View is visible (no attempts left), confirm reports CUSTOMER,
                    // otherwise RETRY. The dialog is dismissed before the listener runs.
                    listener.onAction(tip2View.getVisibility() == View.VISIBLE ? PayPwdErrorAction.CUSTOMER : PayPwdErrorAction.RETRY);
                }
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // When tip2View is visible, cancel reports BACK. Otherwise, with cancel
                    // labelled 忘记密码, it reports CUSTOMER.
                    listener.onAction(tip2View.getVisibility() == View.VISIBLE ? PayPwdErrorAction.BACK : PayPwdErrorAction.CUSTOMER);
                }
            }
        });

    }

    @Override
    public void initDialog() {
        super.initDialog();
        setCancelableOnBack(false);
        setCancelableOnTouchOutside(false);
    }

    /**
     * retryCount counts the failed attempts so far: with the default 10 and retryCount 7, the tip
     * shows 3 in red. At 10 or more, the locked texts are shown.
     */
    public void showPwdError(int retryCount, PayPwdErrorListener listener) {
        this.listener = listener;
        if (retryCount < maxRetryCount) {
            // 显示：还可以输入x次，x为红色
            titleView.setText("支付密码错误");

            // Html.fromHtml renders the font tag, so only the number is red.
            tipView.setText(Html.fromHtml("你还可以输入<font color='#e44c3f'>" +(maxRetryCount - retryCount) + "</font>次"));
            cancelView.setText("忘记密码");
            sureView.setText("重试");
            tip2View.setVisibility(View.GONE);
        } else {
            // 请联系客服修改支付密码
            titleView.setText("支付密码错误");
            tipView.setText(Html.fromHtml("你还可以输入<font color='#e44c3f'>0</font>次,"));
            tip2View.setText("请联系客服修改支付密码");
            tip2View.setVisibility(View.VISIBLE);
            cancelView.setText("取消");
            sureView.setText("联系客服");
        }
    }

    /**
     * Here retryCount is the count still left, so 2 shows 2. At 0 or below, the locked texts are
     * shown, title goes into the title view and retryCount is printed as is, so -1 shows -1. title
     * is ignored while attempts remain.
     */
    public void showPwdErrorWithTitle(int retryCount, String title, PayPwdErrorListener listener) {
        this.listener = listener;
        if (retryCount > 0) {
            // 显示：还可以输入x次，x为红色
            titleView.setText("支付密码错误");

            tipView.setText(Html.fromHtml("你还可以输入<font color='#e44c3f'>" +retryCount + "</font>次"));
            cancelView.setText("忘记密码");
            sureView.setText("重试");
            tip2View.setVisibility(View.GONE);
        } else {
            // 请联系客服修改支付密码
            titleView.setText(title);
            tipView.setText(Html.fromHtml("你还可以输入<font color='#e44c3f'>" + retryCount + "</font>次,"));
            tip2View.setText("请联系客服修改支付密码");
            tip2View.setVisibility(View.VISIBLE);
            cancelView.setText("取消");
            sureView.setText("联系客服");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pay_pwd_error;

    }

}

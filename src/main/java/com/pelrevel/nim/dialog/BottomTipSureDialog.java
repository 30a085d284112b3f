/*
 * Bottom confirmation sheet with a message, a confirm label and a cancel label. initView wires
 * both buttons to listener objects built with this dialog. setData fills all three texts and
 * stores one callback.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseBottomDialog;
import com.pelrevel.nim.jdwl2.R;

public class BottomTipSureDialog extends BaseBottomDialog {
    private TextView titleView;
    View.OnClickListener callback;
    private TextView sureView;
    private TextView cancelView;

    public BottomTipSureDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        titleView=contentView.findViewById(R.id.tv_tip);
        sureView=contentView.findViewById(R.id.tv_sure);
        cancelView=contentView.findViewById(R.id.tv_cancel);
        sureView.setOnClickListener(new ArticleItemClickListener(this));
        cancelView.setOnClickListener(new LoadMoreListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_tip_sure;
    }

    /**
     * All three TextViews come from initView, so call this afterwards. The listener is only stored
     * in the package-visible callback field, not attached to a view here.
     */
    public void setData(String title, String sureText, String cancelText, View.OnClickListener listener){
        this.titleView.setText(title);
        this.sureView.setText(sureText);
        this.cancelView.setText(cancelText);
        this.callback=listener;
    }
}

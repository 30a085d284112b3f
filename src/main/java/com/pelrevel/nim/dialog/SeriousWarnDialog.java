/*
 * Centered two-button warning dialog. initView finds the title, content and both buttons, and
 * wires each button to a listener object built with this dialog. The setters fill the texts, and
 * setListener stores the OnConfirmListener in a package-visible field. Every setter uses views
 * found in initView, so all of them must be called after it.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseCenterDialog;
import com.pelrevel.nim.jdwl2.R;

public class SeriousWarnDialog extends BaseCenterDialog {
    private TextView titleView;
    private TextView contentView;
    private TextView cancelBtn;
    private TextView sureBtn;
    OnConfirmListener listener;

    public SeriousWarnDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        titleView = contentView.findViewById(R.id.tv_title);
        this.contentView = contentView.findViewById(R.id.tv_content);
        cancelBtn = contentView.findViewById(R.id.btn_cancel);
        sureBtn = contentView.findViewById(R.id.btn_sure);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new SeriousWarnCancelClickListener(this));
        contentView.findViewById(R.id.btn_sure).setOnClickListener(new SeriousWarnSureClickListener(this));

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_serious_warn;
    }

    public void setNoTitleData(String content, String leftText, String cancelText) {
        // Hides the title. setData and the other setters never set it back to visible.
        this.titleView.setVisibility(View.GONE);
        this.contentView.setText(content);
        this.cancelBtn.setText(leftText);
        this.sureBtn.setText(cancelText);
    }

    /**
     * The third argument labels the cancel button and the fourth labels the confirm button,
     * whatever their parameter names say.
     */
    public void setData(String title, String content, String leftText, String cancelText) {
        this.titleView.setText(title);
        this.contentView.setText(content);
        this.cancelBtn.setText(leftText);
        this.sureBtn.setText(cancelText);
    }

    public void setDataWithColor(String title, String content, String leftText, String cancelText, String color) {
        this.titleView.setText(title);
        this.contentView.setText(content);
        this.cancelBtn.setText(leftText);
        this.sureBtn.setText(cancelText);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; a value
        // such as "#FF3B30" works.
        this.sureBtn.setTextColor(Color.parseColor(color));
    }

    public void setContentTexts(String title,String phone, String cancel, String sure) {
        this.titleView.setText(title);
        // The phone argument appears in double quotes inside a fixed deletion notice, and the
        // content text passed to other setters is not used here.
        this.contentView.setText("将联系人\"" + phone + "\"删除，将同时删除与该联系人的聊天记录");
        this.cancelBtn.setText(cancel);
        this.sureBtn.setText(sure);

    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

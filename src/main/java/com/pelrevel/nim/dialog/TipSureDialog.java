/*
 * A notice dialog with a title, a message and one confirm button, which back and outside taps
 * cannot close. The button closes the dialog first and then calls the optional click listener.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;

public class TipSureDialog extends BaseDialog {

    private TextView tvTip;
    private TextView tvTitle;
    private TextView tvSure;

    View.OnClickListener sureClickListener;

    public TipSureDialog(Context context) {
        super(context);
    }

    @Override
    public void resetState() {
        super.resetState();
        setBackCancelable(false);
        setOutsideCancelable(false);
    }

    @Override
    public void initViews(View view) {
        tvTip = view.findViewById(R.id.tv_tip);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSure = view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            // The listener may be null, in which case confirming only closes the dialog.
            if (sureClickListener != null)
                sureClickListener.onClick(v);
        });
    }

    /**
     * Replaces any earlier listener, and passing null removes it.
     */
    public void setContent(String title, String tip, View.OnClickListener onClickListener) {
        tvTitle.setText(title);
        tvTip.setText(tip);
        this.sureClickListener = onClickListener;
    }

    /**
     * Changes the button label and leaves any listener set by setContent in place. Both setters
     * need initViews to have run.
     */
    public void setContentWithButton(String title, String tip,String btnContent) {
        tvTitle.setText(title);
        tvTip.setText(tip);
        tvSure.setText(btnContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip_sure;
    }
}

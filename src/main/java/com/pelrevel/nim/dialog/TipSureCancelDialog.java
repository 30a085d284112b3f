/*
 * A modal yes/no prompt: back presses and outside touches don't close it, so only its two buttons
 * do. Each button runs its optional listener and then dismisses. Callers set the tip text, the
 * listeners and, if wanted, the button labels through the setTip methods, which write to views
 * that initView must already have bound.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;

public class TipSureCancelDialog extends BaseDialog {
    private TextView tipView;
    private TextView cancelView;
    private TextView sureView;
    View.OnClickListener sureListener;
    View.OnClickListener cancelListener;

    public TipSureCancelDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialog() {
        // super runs first so the base setup is in place before cancelation by back and outside
        // touch is turned off.
        super.initDialog();
        setBackCancelable(false);
        setOutsideCancelable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_tip_sure_cancel;
    }

    @Override
    public void initView(View contentView) {
        tipView = contentView.findViewById(R.id.tv_tip);

        cancelView = contentView.findViewById(R.id.tv_cancel);
        sureView = contentView.findViewById(R.id.tv_sure);

        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the dialog still showing.
                if (sureListener != null){
                    sureListener.onClick(v);
                }
                TipSureCancelDialog.this.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null){
                    cancelListener.onClick(v);
                }
                TipSureCancelDialog.this.dismiss();
            }
        });
    }

    /**
     * Sets only the confirm listener; a cancel listener set earlier stays in place.
     */
    public void setTipWithSure(String t,View.OnClickListener listener){
        tipView.setText(t);
        sureListener = listener;
    }
    public void setTipWithListeners(String t,View.OnClickListener sure,View.OnClickListener cancel){
        tipView.setText(t);
        sureListener = sure;
        cancelListener = cancel;
    }
    /**
     * The labels come in cancel-then-sure order, but the listeners come in sure-then-cancel order.
     */
    public void setTipWithButtons(String t,String cancel, String sure,View.OnClickListener sureListener,View.OnClickListener cancelListener){
        tipView.setText(t);
        cancelView.setText(cancel);
        sureView.setText(sure);
        this.sureListener = sureListener;
        this.cancelListener = cancelListener;
    }
}

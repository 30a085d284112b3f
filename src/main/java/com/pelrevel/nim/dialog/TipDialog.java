/*
 * Single-message dialog whose confirm button dismisses it and then runs an optional click listener
 * with the clicked view. setTip writes into the view found in onBindView, so it must be called
 * after binding.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;

public class TipDialog extends BaseDialog {

    private TextView tipView;

    View.OnClickListener sureListener;

    public TipDialog(Context context) {
        super(context);
    }

    @Override
    public void onBindView(View view) {

        tipView = view.findViewById(R.id.tv_tip);

        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            onDismissDialog();

            if (sureListener != null) {
                sureListener.onClick(v);
            }
        });
    }

    /**
     * Changes only the text; a listener set earlier stays in place.
     */
    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /**
     * Replaces any earlier listener. Passing null leaves the confirm button only dismissing the
     * dialog.
     */
    public void setTip(String tip, View.OnClickListener listener) {
        tipView.setText(tip);
        sureListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_single_tip;
    }
}

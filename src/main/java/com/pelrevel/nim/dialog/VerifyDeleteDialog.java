/*
 * A two-button confirmation dialog whose title and text come from setContent. Cancel only closes
 * it, while the confirm button closes it and then calls the listener.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;

public class VerifyDeleteDialog extends BaseDialog {

    private TextView tvTitle;
    private TextView tvContent;


    ConfirmListener listener;

    public VerifyDeleteDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);

        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            // setListener must have been called before the confirm button is pressed. onConfirm
            // runs after the dialog has closed.
            listener.onConfirm();
        });
    }

    /**
     * Needs initViews to have run so that both text views exist.
     */
    public void setContent(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify_delete;
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}

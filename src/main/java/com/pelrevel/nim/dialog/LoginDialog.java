/*
 * A login prompt that back and outside taps cannot close. It shows the current account from
 * LoginManager, reads the typed value, and reports confirm or cancel to a listener after the
 * dialog closes.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;

public class LoginDialog extends BaseDialog {

    EditText etContent;
    LoginListener listener;

    public LoginDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        TextView tvAccount = view.findViewById(R.id.tv_account);
        tvAccount.setText("登录账号：" + LoginManager.getInstance().getAccount());
        etContent = view.findViewById(R.id.et_content);

        // The listener must be set through setListener before either button is pressed. It is
        // called after dismiss().
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dismiss();
            // The input is trimmed before it is passed on, so blank input reaches onConfirm as an
            // empty string.
            listener.onConfirm(etContent.getText().toString().trim());
        });
    }

    @Override
    public void resetState() {
        super.resetState();
        setBackCancelable(false);
        setOutsideCancelable(false);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login;
    }

    public interface LoginListener {
        void onConfirm(String content);

        void onCancel();
    }
}

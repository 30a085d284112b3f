/*
 * Runs fingerprint identification while the dialog is shown and lets the user cancel or retry.
 * onShowDialog creates and initialises the FingerprintIdentify manager, then starts identification
 * with a FingerprintAuthCallback that receives this dialog. pauseFingerprint, resumeFingerprint
 * and onDismissDialog all act on that manager and do nothing while it is null. The cancel button
 * notifies the listener before dismissing. The confirm button swaps the tip layout back to the
 * fingerprint layout and resumes identification.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.jdwl2.R;

public class FingerprintDialog extends BaseDialog {

    /**
     * Created in onShowDialog, so it stays null until the dialog is first shown.
     */
    private com.wei.android.lib.fingerprintidentify.FingerprintIdentify fingerprintManager;

    OnFingerprintListener listener;

    View fingerLayout;
    View tipLayout;
    TextView tipView;

    public FingerprintDialog(Context context) {
        super(context);
    }

    @Override
    public void onShowDialog() {
        // 指纹管理器
        fingerprintManager = new com.wei.android.lib.fingerprintidentify.FingerprintIdentify(context);
        fingerprintManager.setSupportAndroidL(true);

        fingerprintManager.init();
        // The first argument is the library's limit on the number of identify attempts. The result
        // goes to FingerprintAuthCallback, which gets this dialog so it can reach its views and
        // listener.
        fingerprintManager.startIdentify(1000, new FingerprintAuthCallback(this));
        super.onShowDialog();
    }

    /**
     * 暂停指纹校验
     */
    public void pauseFingerprint() {
        if (fingerprintManager != null) {
            fingerprintManager.cancelIdentify();
        }
    }

    /**
     * 重启指纹校验
     */
    public void resumeFingerprint() {
        if (fingerprintManager != null) {
            fingerprintManager.resumeIdentify();
        }
    }

    @Override
    public void onBindView(View view) {
        fingerLayout = view.findViewById(R.id.layout_finger);
        tipLayout = view.findViewById(R.id.layout_tip);
        tipView = view.findViewById(R.id.tv_tip);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onFingerprintCancel();
            }

            // Calls the manager without a null check, so this button relies on onShowDialog having
            // already run.
            fingerprintManager.cancelIdentify();
            fingerprintManager.resumeIdentify();
            onDismissDialog();
        });

        view.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Brings back the fingerprint prompt in place of the tip layout before identification
            // is restarted.
            fingerLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);

            resumeFingerprint(); //恢复指纹校验
        });
    }

    @Override
    public void onResumeDialog() {
        super.onResumeDialog();

        // Stops back presses and outside touches from closing the dialog, so it is left through
        // its own buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onDismissDialog() {
        // The null check covers a dismiss that comes before any show, when no manager exists yet.
        if (fingerprintManager != null) {
            fingerprintManager.cancelIdentify();
        }
        super.onDismissDialog();
    }

    public void setListener(OnFingerprintListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_finger;
    }

    public interface OnFingerprintListener {
        void onFingerprintSuccess();

        void onFingerprintCancel();
    }
}

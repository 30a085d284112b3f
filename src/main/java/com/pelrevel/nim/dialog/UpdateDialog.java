/*
 * An app-update prompt that back and outside taps cannot close. It shows the version and change
 * log and then follows a download flow. While downloading, the action button is replaced by a
 * progress bar. The button then comes back labelled either for a retry or for install. The
 * button's current label decides which action the listener receives, so the label text also serves
 * as the download state.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.CheckUpdateInfo;
import com.pelrevel.nim.jdwl2.R;

public class UpdateDialog extends BaseDialog {

    UpdateListener listener;
    NumberProgressBar progressBar;
    Button btnUpdate;
    private TextView tvVersion;
    private TextView tvLog;
    private ImageView ivClose;

    public UpdateDialog(Context context) {
        super(context);
    }

    /**
     * Brings the button back with a retry label. Because that label is not the install label, the
     * next click sends UPDATE again.
     */
    public void showDownloadError() {
        btnUpdate.setText("下载错误,重试下载");
        btnUpdate.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showInstallButton() {
        btnUpdate.setText("安装");
        btnUpdate.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void initViews(View view) {
        tvVersion = view.findViewById(R.id.tv_version);
        tvLog = view.findViewById(R.id.tv_log);
        btnUpdate = view.findViewById(R.id.btn_update);
        ivClose = view.findViewById(R.id.iv_close);
        progressBar = view.findViewById(R.id.progress);

        btnUpdate.setOnClickListener(v -> {
            // After showInstallButton the label is the install text, so a click sends INSTALL. On
            // first show or after showDownloadError, any other label sends UPDATE.
            String text = btnUpdate.getText().toString();
            if (text.equals("安装")) {
                // The listener comes from setUpdateInfo, which must run before the button is
                // pressed.
                listener.onAction(UpdateDialog.UpdateAction.INSTALL);
            } else {
                listener.onAction(UpdateDialog.UpdateAction.UPDATE);
            }
        });

        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void resetState() {
        super.resetState();
        setBackCancelable(false);
        setOutsideCancelable(false);
    }

    public void setUpdateInfo(CheckUpdateInfo info, UpdateListener listener) {
        this.listener = listener;
        tvVersion.setText("发现新版本" + info.getVersion());
        tvLog.setText(info.getUpdateLog());
        // Update type "1" hides the close icon, which together with the disabled back and outside
        // taps leaves no close control. Any other value shows the icon. A null type throws
        // NullPointerException here.
        if (info.getUpdateType().equals("1")) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call hides the button, so the first progress report swaps the button for the bar, and
     * later calls only move the bar.
     */
    public void updateProgress(int percent) {
        btnUpdate.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(percent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    public interface UpdateListener {
        void onAction(UpdateAction action);
    }

    public enum UpdateAction {
        UPDATE, INSTALL
    }
}

/*
 * An update prompt fed by CheckUpdateInfo2, using the same dialog_update layout as UpdateDialog,
 * with a cancel button and divider in place of a close icon. As in UpdateDialog, the action
 * button's label chooses INSTALL or UPDATE for the listener. The progress, error and install
 * methods switch between the progress bar and the button. setListener attaches a dismiss listener,
 * which is separate from the action listener passed to setUpdateInfo.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.CheckUpdateInfo2;
import com.pelrevel.nim.jdwl2.R;

public class UpdateDialogV2 extends BaseDialog {

    UpdateV2Listener listener;
    NumberProgressBar progressBar;
    Button btnUpdate;
    private TextView tvVersion;
    private TextView tvLog;
    private Button btnCancel;
    private View divider;

    public UpdateDialogV2(Context context) {
        super(context);
    }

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
        btnCancel = view.findViewById(R.id.btn_cancle_up);
        progressBar = view.findViewById(R.id.progress);
        divider = view.findViewById(R.id.view);

        btnUpdate.setOnClickListener(v -> {
            String text = btnUpdate.getText().toString();
            // The install label is set only by showInstallButton. Every other label, including the
            // retry text, sends UPDATE.
            if (text.equals("安装")) {
                listener.onAction(UpdateDialogV2.UpdateV2Action.INSTALL);
            } else {
                listener.onAction(UpdateDialogV2.UpdateV2Action.UPDATE);
            }
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void resetState() {
        super.resetState();
        setBackCancelable(false);
        setOutsideCancelable(false);
    }

    public void setUpdateInfo(CheckUpdateInfo2 info, UpdateV2Listener listener) {
        this.listener = listener;
        tvVersion.setText("版本" + info.getAppVersion());

        // The build version is parsed as an integer, and a value above 2 hides cancel and its
        // divider. For example, "3" leaves only the update button, while "2" keeps cancel. A
        // non-numeric string makes parseInt throw NumberFormatException. A null build version
        // skips the check, and nothing here sets cancel visible again.
        if (info != null && info.getAppBuildVersion() != null) {
            int buildVersion = Integer.parseInt(info.getAppBuildVersion());
            if (buildVersion > 2) {
                btnCancel.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }

        tvLog.setText(info.getAppDes());
    }

    /** Told when the dialog closes. */
    public void setListener(OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    /**
     * Each call hides the button and moves the bar to the given percent.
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

    public interface UpdateV2Listener {
        void onAction(UpdateV2Action action);
    }

    public enum UpdateV2Action {
        UPDATE, INSTALL
    }
}

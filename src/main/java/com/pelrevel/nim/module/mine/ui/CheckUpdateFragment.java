/*
 * Shows the installed version and a list of release entries, and drives downloading and installing
 * a newer build. initViews builds the list with a header, registers a local broadcast receiver for
 * UpdateService progress and asks the presenter for versions. The presenter answers through
 * showUpdateList, which picks the target address and may open an UpdateDialog. The header button
 * requests storage permission before downloading from updateAddress, and each progress broadcast
 * then updates both the button and any open dialog. The receiver registered in initViews is
 * removed in onDestroyView, so the two calls stay paired.
 */
package com.pelrevel.nim.module.mine.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.App;
import com.pelrevel.nim.api.result.entity.CheckUpdateInfo;
import com.pelrevel.nim.api.update.UpdateService;
import com.pelrevel.nim.dialog.UpdateDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.CheckUpdateAdapter;
import com.pelrevel.nim.mvp.mine.presenter.CheckUpdatePresenter;
import com.pelrevel.nim.mvp.mine.view.CheckUpdateView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.VersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckUpdateFragment extends BaseMvpFragment2<CheckUpdatePresenter> implements CheckUpdateView {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;

    private CheckUpdateAdapter adapter;
    private List<CheckUpdateInfo> updateInfos;
    private View headerView;
    private TextView tvNewVersion;
    private LinearLayout updateLayout;
    Button btnUpdate;
    /**
     * Download URL of the first newer release picked by showUpdateList. It stays null until one is
     * picked, and both the button click and installApk read it.
     */
    String updateAddress;
    /**
     * Only set when an update of type "1" opens the dialog, so the receiver has to null-check it.
     */
    private UpdateDialog updateDialog;

    DownloadReceiver downloadReceiver;

    /**
     * Maps the broadcast "status" extra to the UI: 0 is progress, -1 an error and 1 a finished
     * download, while other values are ignored. A missing extra reads as 0, so it is handled as
     * progress. Example: status 0 with progress 42 sets the button text to "已下载42%" and moves the
     * dialog bar to 42.
     */
    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int status = intent.getIntExtra("status", 0);
            int progress = intent.getIntExtra("progress", 0);
            if (status == 0) {
                btnUpdate.setText("已下载" + progress + "%");
                if (updateDialog != null) {
                    updateDialog.updateProgress(progress);
                }
            } else if (status == -1) {
                // On error or completion the button is enabled again, so the user can retry or
                // install.
                btnUpdate.setText("下载错误");
                btnUpdate.setEnabled(true);
                if (updateDialog != null) {
                    updateDialog.showDownloadError();
                }
            } else if (status == 1) {
                btnUpdate.setText("安装");
                btnUpdate.setEnabled(true);
                if (updateDialog != null) {
                    updateDialog.showInstallButton();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_update;
    }

    /**
     * The arguments bundle is empty and carries no options.
     */
    public static CheckUpdateFragment newInstance() {
        Bundle args = new Bundle();
        CheckUpdateFragment fragment = new CheckUpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        mTopBar.setTitle("关于我们");
        mTopBar.getBackView().setOnClickListener(v -> activity.finish());
        mList.setLayoutManager(new LinearLayoutManager(activity));
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(mList, 0);
        mList.setHasFixedSize(true);

        updateInfos = new ArrayList<>();
        adapter = new CheckUpdateAdapter(updateInfos);
        adapter.addHeaderView(createHeaderView());
        mList.setAdapter(adapter);
        // Listens only on the app-local broadcast bus for UpdateService.ACTION_PROGRESS, and
        // onDestroyView removes it again.
        downloadReceiver = new DownloadReceiver();
        LocalBroadcastManager.getInstance(activity).registerReceiver(downloadReceiver,
                new IntentFilter(UpdateService.ACTION_PROGRESS));
        presenter.loadVersions();
    }

    @SuppressLint("SetTextI18n")
    private View createHeaderView() {
        // The header is inflated once and cached, so repeated calls return the same view and
        // btnUpdate keeps pointing into it.
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.layout_check_update_header, null);
            TextView tvVersionName = headerView.findViewById(R.id.tv_versionName);
            updateLayout = headerView.findViewById(R.id.layout_update);
            tvNewVersion = headerView.findViewById(R.id.tv_new_version);
            btnUpdate = headerView.findViewById(R.id.btn_update);

            tvVersionName.setText("当前版本: " + VersionUtils.getVersionName(context));
            //设置更新按钮点击监听
            btnUpdate.setOnClickListener(v -> {
                // Reads updateAddress when clicked, so the address picked by the latest
                // showUpdateList is used.
                checkStoragePermission(updateAddress);
            });
        }
        return headerView;
    }

    @Override
    protected void initListeners() {

    }


    void checkStoragePermission(String address) {
        new com.tbruyelle.rxpermissions2.RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionDownloadConsumer(CheckUpdateFragment.this, address));

    }

    /**
     * Looks for the APK in the external storage root under the name UpdateService derives from
     * updateAddress, and starts the installer through the application context. If the file is
     * missing, only a toast is shown.
     */
    void installApk() {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), UpdateService.getFileName(updateAddress));
        if (file.exists()) {
            App.getInstance().startActivity(UpdateService.getInstallIntent(App.getInstance(), file.getAbsolutePath()));
        } else {
            showToast("文件不存在");
        }
    }

    @Override
    protected CheckUpdatePresenter createPresenter() {
        return new CheckUpdatePresenter(this, this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showUpdateList(List<CheckUpdateInfo> list) {
        // The backing list is cleared even when the new list is null or empty. In that case the
        // header text and button keep their previous state.
        updateInfos.clear();
        if (list != null && list.size() > 0) {
            updateInfos.addAll(list);
            // Picks the first entry whose state is "0" and whose version is newer than the
            // installed one (compareVersion returns -1). The break stops there, so later matches
            // are ignored. Example: installed 1.0 with entries v1.2 then v1.1 picks v1.2.
            for (CheckUpdateInfo info : updateInfos) {
                // state为0时比较版本号
                if ("0".equals(info.getState()) && VersionUtils.compareVersion(context, info.getVersion()) == -1) {
                    tvNewVersion.setText("检测到最新版本：" + "v" + info.getVersion());
                    updateAddress = info.getUpdateAddress();
                    //更新类型为1时弹出更新对话框
                    if (info.getUpdateType().equals("1")) {
                        startUpdate(info);
                    }
                    break;
                }
            }

            // An empty address means no newer release was picked, so the update button is hidden.
            if (TextUtils.isEmpty(updateAddress)) {
                tvNewVersion.setText("已是最新版本");
                btnUpdate.setVisibility(View.GONE);
            } else {
                btnUpdate.setVisibility(View.VISIBLE);
            }

        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Replaces any earlier dialog reference, which the receiver then updates. DownloadCallback
     * gets this fragment so the dialog can reach it.
     */
    private void startUpdate(CheckUpdateInfo info){
        updateDialog = new UpdateDialog(activity);
        updateDialog.setUpdateInfo( info, new DownloadCallback(CheckUpdateFragment.this));
        updateDialog.showDialog();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, so later broadcasts no longer reach btnUpdate
        // once the view is gone.
        if (downloadReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(downloadReceiver);
        }
        super.onDestroyView();
    }
}

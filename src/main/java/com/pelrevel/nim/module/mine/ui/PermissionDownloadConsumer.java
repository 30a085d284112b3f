package com.pelrevel.nim.module.mine.ui;

import android.content.Context;
import android.content.Intent;

import com.pelrevel.nim.api.update.UpdateService;

import io.reactivex.functions.Consumer;

/**
 * After the storage permission was asked: installs the new version when it is downloaded, else starts the
 * download; without the permission says so.
 */
class PermissionDownloadConsumer implements Consumer<Boolean> {
    final CheckUpdateFragment fragment;
    final String address;

    PermissionDownloadConsumer(CheckUpdateFragment fragment, String address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void accept(Boolean granted) {
        if (!granted) {
            fragment.showToast("权限已被拒绝");
            return;
        }
        if ("安装".equals(fragment.btnUpdate.getText().toString())) {
            fragment.installApk();
        } else {
            Context context = fragment.getContext();
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra("url", address);
            context.startService(intent);
            fragment.btnUpdate.setEnabled(false);
        }
    }
}

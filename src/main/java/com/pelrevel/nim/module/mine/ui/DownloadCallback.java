package com.pelrevel.nim.module.mine.ui;

import com.pelrevel.nim.dialog.UpdateDialog;

/**
 * The forced-update dialog's buttons: update asks the storage permission and downloads, install installs.
 */
class DownloadCallback implements UpdateDialog.UpdateListener {
    final CheckUpdateFragment fragment;

    DownloadCallback(CheckUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(UpdateDialog.UpdateAction action) {
        if (action == UpdateDialog.UpdateAction.INSTALL) {
            fragment.installApk();
        } else {
            fragment.checkStoragePermission(fragment.updateAddress);
        }
    }
}

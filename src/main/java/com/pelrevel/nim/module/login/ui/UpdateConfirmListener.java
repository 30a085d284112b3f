package com.pelrevel.nim.module.login.ui;

import com.pelrevel.nim.api.result.entity.CheckUpdateInfo2;
import com.pelrevel.nim.dialog.UpdateDialogV2;

/**
 * The update dialog's button: downloads the new version (after the storage permission), or installs it once
 * downloaded.
 */
class UpdateConfirmListener implements UpdateDialogV2.UpdateV2Listener {
    final LoginFragment fragment;
    final CheckUpdateInfo2 info;

    UpdateConfirmListener(LoginFragment fragment, CheckUpdateInfo2 info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onAction(UpdateDialogV2.UpdateV2Action action) {
        if (action == UpdateDialogV2.UpdateV2Action.INSTALL) {
            fragment.installApk(info.getAppUrl());
        } else {
            fragment.requestStoragePermission(info.getAppUrl());
        }
    }
}

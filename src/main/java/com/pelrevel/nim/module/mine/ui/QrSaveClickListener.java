package com.pelrevel.nim.module.mine.ui;

import android.view.View;

/**
 * Save on the QR card page: asks the storage permission first.
 */
class QrSaveClickListener implements View.OnClickListener {
    final MyQrCodeFragment fragment;

    QrSaveClickListener(MyQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestStoragePermission();
    }
}

package com.pelrevel.nim.module.mine.ui;

import com.pelrevel.library.utils.ImageSaveUtil;

import io.reactivex.functions.Consumer;

/**
 * After the storage permission was asked: saves the QR card picture to the gallery.
 */
class QrPermissionCallback implements Consumer<Boolean> {
    final MyQrCodeFragment fragment;

    QrPermissionCallback(MyQrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean granted) {
        if (!granted) {
            fragment.showToast("权限已被拒绝");
        } else if (fragment.qrBitmap != null) {
            ImageSaveUtil.saveImage(fragment.getContext(), fragment.qrBitmap);
        }
    }
}

/*
 * Receives MainMorePopup's camera permission result as booleans and either opens the popup's
 * scanner or shows a toast that the permission was refused.
 */
package com.pelrevel.nim.dialog;

import com.pelrevel.library.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The camera permission asked by 扫一扫: granted opens the scanner, refused says so.
 */
class CameraPermissionObserver implements Observer<Boolean> {
    final MainMorePopup popup;

    CameraPermissionObserver(MainMorePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean granted) {
        // Each value emitted is handled in turn.
        if (granted) {
            popup.openScanner();
        } else {
            ToastUtils.show(popup.context, "你已拒绝相机权限");
        }
    }

    /**
     * Errors are dropped, so neither the scanner nor a toast appears.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Uploads the prepared receipt file along with the stored image path; the error action makes the
 * same call with a null file instead.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * The receipt file is ready: upload it.
 */
class RechargeUploadSuccessAction implements Consumer<File> {
    final RechargeSubmitFragment fragment;

    RechargeUploadSuccessAction(RechargeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(File file) {
        fragment.uploadFile(file, fragment.imagePath);
    }
}

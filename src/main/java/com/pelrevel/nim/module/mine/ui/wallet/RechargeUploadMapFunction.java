package com.pelrevel.nim.module.mine.ui.wallet;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * The receipt picture's path to the file to upload.
 */
class RechargeUploadMapFunction implements Function<String, File> {
    final RechargeSubmitFragment fragment;

    RechargeUploadMapFunction(RechargeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public File apply(String path) {
        return new File(path);
    }
}

package com.pelrevel.nim.module.mine.ui;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * A picked picture's path to the file to upload.
 */
class UploadTokenMapper implements Function<String, File> {
    final FeedBackFragment fragment;

    UploadTokenMapper(FeedBackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public File apply(String path) {
        return new File(path);
    }
}

/*
 * Hands a prepared file to FeedBackFragment.uploadFile with a null path; UploadErrorAction makes
 * the opposite call, with the path and no file, under the same key.
 */
package com.pelrevel.nim.module.mine.ui;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Uploads a feedback picture once its file is ready.
 */
class UploadSuccessAction implements Consumer<File> {
    final FeedBackFragment fragment;
    final String key;

    UploadSuccessAction(FeedBackFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void accept(File file) {
        fragment.uploadFile(file, null, key);
    }
}

/*
 * Hands a prepared file to ComplaintsFragment.uploadFile with a null path; UploadErrorConsumer is
 * the fallback that passes the path without a file, under the same key.
 */
package com.pelrevel.nim.module.mine.ui;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Uploads a complaint picture once its file is ready.
 */
class UploadSuccessConsumer implements Consumer<File> {
    final ComplaintsFragment fragment;
    final String key;

    UploadSuccessConsumer(ComplaintsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void accept(File file) {
        fragment.uploadFile(file, null, key);
    }
}

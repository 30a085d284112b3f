package com.pelrevel.nim.module.find.ui;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * The picture file is ready: it is uploaded under its key.
 */
class UploadSuccessListener implements Consumer<File> {
    final ArticleReleaseFragment fragment;
    final String imageKey;

    UploadSuccessListener(ArticleReleaseFragment fragment, String imageKey) {
        this.fragment = fragment;
        this.imageKey = imageKey;
    }

    @Override
    public void accept(File file) {
        fragment.uploadFile(file, file.getPath(), imageKey);
    }
}

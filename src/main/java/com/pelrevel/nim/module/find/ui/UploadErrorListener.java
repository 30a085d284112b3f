package com.pelrevel.nim.module.find.ui;

import io.reactivex.functions.Consumer;

/**
 * The picture could not be prepared: it is uploaded from its path as it is.
 */
class UploadErrorListener implements Consumer<Throwable> {
    final ArticleReleaseFragment fragment;
    final String path;
    final String imageKey;

    UploadErrorListener(ArticleReleaseFragment fragment, String path, String imageKey) {
        this.fragment = fragment;
        this.path = path;
        this.imageKey = imageKey;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.uploadFile(null, path, imageKey);
    }
}

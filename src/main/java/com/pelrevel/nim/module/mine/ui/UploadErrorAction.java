package com.pelrevel.nim.module.mine.ui;

import io.reactivex.functions.Consumer;

/**
 * Uploads a feedback picture from its path when its file could not be prepared.
 */
class UploadErrorAction implements Consumer<Throwable> {
    final FeedBackFragment fragment;
    final String path;
    final String key;

    UploadErrorAction(FeedBackFragment fragment, String path, String key) {
        this.fragment = fragment;
        this.path = path;
        this.key = key;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.uploadFile(null, path, key);
    }
}

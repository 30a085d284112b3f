package com.pelrevel.nim.module.mine.ui;

import io.reactivex.functions.Consumer;

/**
 * Uploads a complaint picture from its path when its file could not be prepared.
 */
class UploadErrorConsumer implements Consumer<Throwable> {
    final ComplaintsFragment fragment;
    final String path;
    final String key;

    UploadErrorConsumer(ComplaintsFragment fragment, String path, String key) {
        this.fragment = fragment;
        this.path = path;
        this.key = key;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.uploadFile(null, path, key);
    }
}

package com.pelrevel.nim.module.chat.ui;

import io.reactivex.functions.Consumer;

/**
 * When an announcement picture can't be compressed, uploads the original file instead.
 */
final class UploadErrorConsumer implements Consumer<Throwable> {
    private final EditAnnouncementFragment fragment;
    private final String path;
    private final String key;

    UploadErrorConsumer(EditAnnouncementFragment fragment, String path, String key) {
        this.fragment = fragment;
        this.path = path;
        this.key = key;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.uploadFile(null, path, key);
    }
}

package com.pelrevel.nim.module.chat.ui;

import io.reactivex.functions.Consumer;

/**
 * When a new-announcement picture can't be compressed, uploads the original file instead.
 */
final class UploadErrorAction implements Consumer<Throwable> {
    private final AddAnnouncementFragment fragment;
    private final String path;
    private final String key;

    UploadErrorAction(AddAnnouncementFragment fragment, String path, String key) {
        this.fragment = fragment;
        this.path = path;
        this.key = key;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.uploadFile(null, path, key);
    }
}

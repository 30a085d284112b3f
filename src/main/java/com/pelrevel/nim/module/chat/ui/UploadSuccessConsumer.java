package com.pelrevel.nim.module.chat.ui;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Uploads the compressed image of one announcement picture under its key.
 */
final class UploadSuccessConsumer implements Consumer<File> {
    private final EditAnnouncementFragment fragment;
    private final String key;

    UploadSuccessConsumer(EditAnnouncementFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void accept(File file) {
        fragment.uploadFile(file, null, key);
    }
}

package com.pelrevel.nim.module.chat.ui;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Uploads the compressed image of one new-announcement picture under its key.
 */
final class UploadSuccessAction implements Consumer<File> {
    private final AddAnnouncementFragment fragment;
    private final String key;

    UploadSuccessAction(AddAnnouncementFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void accept(File file) {
        fragment.uploadFile(file, null, key);
    }
}

/*
 * Hands the compressed file, with the picked image's path, to the fragment's upload.
 */
package com.pelrevel.nim.module.chat.ui;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Uploads the compressed chat background.
 */
final class UploadSuccessListener implements Consumer<File> {
    private final ChatBgFragment fragment;

    UploadSuccessListener(ChatBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(File file) {
        // The error path calls the same upload with a null file.
        fragment.putToQiniu(file, fragment.selectedImagePath);
    }
}

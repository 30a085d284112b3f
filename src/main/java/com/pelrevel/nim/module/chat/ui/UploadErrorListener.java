package com.pelrevel.nim.module.chat.ui;

import io.reactivex.functions.Consumer;

/**
 * When the chat background can't be compressed, uploads the original file instead.
 */
final class UploadErrorListener implements Consumer<Throwable> {
    private final ChatBgFragment fragment;

    UploadErrorListener(ChatBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) {
        fragment.putToQiniu(null, fragment.selectedImagePath);
    }
}

package com.pelrevel.nim.module.mine.ui.task;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * A proof picture's file is ready: upload it under its key (image_key + its place).
 */
class LoadMoreListener implements Consumer<File> {
    final TaskDetailFragment fragment;
    final String key;

    LoadMoreListener(TaskDetailFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void accept(File file) {
        fragment.uploadFile(file, null, key);
    }
}

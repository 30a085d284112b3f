package com.pelrevel.nim.module.mine.ui.task;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * A proof picture's path to the file to upload.
 */
class UploadCallback implements Function<String, File> {
    final TaskDetailFragment fragment;

    UploadCallback(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public File apply(String path) {
        return new File(path);
    }
}

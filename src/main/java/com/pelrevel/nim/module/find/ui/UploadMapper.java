package com.pelrevel.nim.module.find.ui;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * A picture to upload: its path as the file Qiniu sends.
 */
class UploadMapper implements Function<String, File> {
    final ArticleReleaseFragment fragment;

    UploadMapper(ArticleReleaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public File apply(String path) {
        return new File(path);
    }
}

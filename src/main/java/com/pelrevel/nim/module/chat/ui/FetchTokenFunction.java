package com.pelrevel.nim.module.chat.ui;

import java.io.File;

import io.reactivex.functions.Function;
import top.zibin.luban.Luban;

/**
 * Compresses a picked image (off the main thread) before it is uploaded.
 */
final class FetchTokenFunction implements Function<String, File> {
    private final EditAnnouncementFragment fragment;

    FetchTokenFunction(EditAnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public File apply(String path) throws Exception {
        return Luban.with(fragment.mActivity).load(path).get(path);
    }
}

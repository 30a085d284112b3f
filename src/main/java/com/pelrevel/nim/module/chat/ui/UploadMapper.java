package com.pelrevel.nim.module.chat.ui;

import android.content.Context;

import java.io.File;

import io.reactivex.functions.Function;
import top.zibin.luban.Luban;

/**
 * Compresses a picked image (off the main thread) before it is uploaded: a chat background or an announcement
 * picture.
 */
final class UploadMapper implements Function<String, File> {
    private final Context context;

    UploadMapper(ChatBgFragment fragment) {
        this.context = fragment.mActivity;
    }

    UploadMapper(AddAnnouncementFragment fragment) {
        this.context = fragment.mActivity;
    }

    @Override
    public File apply(String path) throws Exception {
        return Luban.with(context).load(path).get(path);
    }
}

/*
 * Maps a downloaded response body to a file named name in dir, as a step of an RxJava chain. It
 * copies the stream to disk and gives back the written File for the next step.
 */
package com.pelrevel.nim.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Writes a downloaded apk to dir/name and gives back the file.
 */
final class ApkFileMapper implements Function<ResponseBody, File> {
    final ApkDownloadObserver observer;
    final String dir;
    final String name;

    ApkFileMapper(ApkDownloadObserver observer, String dir, String name) {
        this.observer = observer;
        this.dir = dir;
        this.name = name;
    }

    @Override
    public File apply(ResponseBody body) throws Exception {
        // No folders are made here, so dir must already exist or opening the FileOutputStream
        // throws.
        File file = new File(dir, name);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // The copy uses 8192-byte chunks until end of stream, so the apk is never held in
            // memory whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The body is closed on success and on failure; a write error propagates to the
            // chain's error path.
            body.close();
        }
        return file;
    }
}

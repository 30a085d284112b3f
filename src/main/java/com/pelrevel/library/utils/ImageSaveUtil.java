/*
 * Writes a picture into a folder named after the app's label under the public Pictures directory.
 * A Bitmap is compressed on the calling thread, while a URL's file is fetched through Glide on an
 * RxJava io thread and then copied. Both ways end in finish, which on success asks the media
 * scanner to index the file and shows SAVED, and otherwise shows FAILED.
 */
package com.pelrevel.library.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves a picture to the phone's album (Pictures/&lt;app name&gt;) and tells the media scanner, with a
 * toast saying whether it worked.
 */
public class ImageSaveUtil {
    private static final String SAVED = "已保存到相册";
    private static final String FAILED = "保存失败";

    private ImageSaveUtil() {
    }

    /** Saves the bitmap as a JPEG named by the time. */
    public static void saveImage(Context context, Bitmap bitmap) {
        final Context app = context.getApplicationContext();
        File file = new File(albumDir(app), "IMG_" + System.currentTimeMillis() + ".jpg");
        boolean ok = false;
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100; compress returning false counts as a failure, just like an
            // IOException.
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            ok = false;
        }
        finish(app, ok ? file : null);
    }

    /** Downloads the picture (through Glide's cache) and saves it under the title, or a time-based name. */
    public static void saveImage(Context context, final String url, final String title) {
        // Only the application context is captured by the background work, so a closed page is not
        // held until the download ends.
        final Context app = context.getApplicationContext();
        Observable.fromCallable(() -> {
            // submit().get() blocks until Glide has the file, so the work runs on Schedulers.io();
            // the result comes back on the main thread, where finish shows the toast.
            File source = Glide.with(app).asFile().load(url).submit().get();
            File target = new File(albumDir(app), fileName(url, title));
            copy(source, target);
            return target;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> finish(app, file), error -> finish(app, null));
    }

    private static File albumDir(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static String fileName(String url, String title) {
        String extension = ".jpg";
        String path = Uri.parse(url).getLastPathSegment();
        if (path != null) {
            int dot = path.lastIndexOf('.');
            // Only a dot within the last five characters counts, e.g. "a.jpeg" gives ".jpeg"; with
            // no such dot ".jpg" is used.
            if (dot >= 0 && path.length() - dot <= 5) {
                extension = path.substring(dot);
            }
        }
        // The characters \ / : * ? " < > | become underscores. The extension is added unless the
        // name already ends with it, e.g. title "cat" with URL ".../a.png" gives "cat.png".
        String base = TextUtils.isEmpty(title) ? "IMG_" + System.currentTimeMillis() : title.replaceAll("[\\\\/:*?\"<>|]", "_");
        return base.endsWith(extension) ? base : base + extension;
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private static void finish(Context app, File file) {
        if (file == null) {
            ToastUtils.show(app, FAILED);
            return;
        }
        // The broadcast asks the media scanner to index the new file so it appears in the media
        // store.
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.show(app, SAVED);
    }
}

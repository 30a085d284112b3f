/*
 * Saves the video of a played message into the PlayVideoFragment's save folder when the save item
 * of its menu is chosen. If a video of the same name is already in that folder, a toast names the
 * folder and nothing is downloaded. Otherwise the file is fetched on the io scheduler and written
 * by write. The result, or the error, reaches fragment.downloadCallback on the main thread.
 */
package com.pelrevel.nim.nim.ui;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.network.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 保存 in the video's menu: a video already in the save folder is not fetched again; otherwise it
 * is downloaded there under its name, and the fragment's download callback tells how it went.
 */
class SaveDialogListener implements BaseQuickAdapter.OnItemClickListener {
    final PlayVideoFragment fragment;
    final Context context;
    final String name;
    final String url;

    SaveDialogListener(PlayVideoFragment fragment, Context context, String name, String url) {
        this.fragment = fragment;
        this.context = context;
        this.name = name;
        this.url = url;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        File dir = new File(fragment.saveDirectory);
        // listFiles gives null when the folder does not exist yet, so that case and an empty
        // folder both lead straight to the download.
        File[] saved = dir.listFiles();
        if (saved != null && saved.length > 0 && fragment.containsVideoFile(Arrays.asList(saved), name)) {
            fragment.showToast("视频已保存到" + dir.getPath());
            return;
        }
        final File target = new File(dir, name);
        // The download is subscribed on io and observed on the main thread, so the callback can
        // touch views while the network and disk work stay off the UI thread.
        RetrofitClient.getService().downloadApk(url)
                .subscribeOn(Schedulers.io())
                .map(body -> write(body, target))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragment.downloadCallback);
    }

    private static File write(ResponseBody body, File target) throws Exception {
        // The save folder may not exist yet on the first save, so its folders are made before the
        // stream is opened.
        target.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // The body is copied in 8192-byte chunks until read returns -1, so a large video is
            // never held in memory whole.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The body is closed even when writing fails; an exception thrown here reaches the
            // subscriber's error path.
            body.close();
        }
        return target;
    }
}

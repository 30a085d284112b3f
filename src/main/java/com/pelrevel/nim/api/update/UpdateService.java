package com.pelrevel.nim.api.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a new version of the app (extra "url") into the external storage folder, under
 * {@link #getFileName(String)}, and tells how far it got with local broadcasts of {@link #ACTION_PROGRESS}:
 * extra "status" 0 = running (extra "progress" in percent), 1 = done, -1 = failed.
 */
public class UpdateService extends IntentService {
    public static final String ACTION_PROGRESS = "com.pelrevel.nim.update.PROGRESS";

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            report(-1, 0);
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), getFileName(url));
        report(0, 0);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            int reported = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent > reported) {
                        reported = percent;
                        report(0, percent);
                    }
                }
            }
            report(1, 100);
        } catch (IOException e) {
            file.delete();
            report(-1, 0);
        }
    }

    private void report(int status, int progress) {
        Intent intent = new Intent(ACTION_PROGRESS);
        intent.putExtra("status", status);
        intent.putExtra("progress", progress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /** The name the download of this address is saved under: the last part of its path. */
    public static String getFileName(String url) {
        String path = url == null ? "" : Uri.parse(url).getLastPathSegment();
        return TextUtils.isEmpty(path) ? "update.apk" : path;
    }

    /** Opens the installer for the downloaded file; it may be started from any context. */
    public static Intent getInstallIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}

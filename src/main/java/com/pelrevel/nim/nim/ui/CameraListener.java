package com.pelrevel.nim.nim.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.netease.nim.uikit.shot.listener.JCameraListener;
import com.pelrevel.nim.nim.session.action.ShotAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A photo or a video taken: a photo is saved as a JPEG in the NIM folder; the file's path goes back
 * to the chat (ShotAction.IMAGE_URL_KEY or VIDEO_URL_KEY) and the shot screen closes.
 */
class CameraListener implements JCameraListener {
    final ShotActivity activity;

    CameraListener(ShotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void captureSuccess(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "NIM");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(activity, "图片保存失败", Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        finishWith(ShotAction.IMAGE_URL_KEY, file.getPath());
    }

    @Override
    public void recordSuccess(String url, Bitmap firstFrame) {
        finishWith(ShotAction.VIDEO_URL_KEY, url);
    }

    private void finishWith(String key, String path) {
        Intent data = new Intent();
        data.putExtra(key, path);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}

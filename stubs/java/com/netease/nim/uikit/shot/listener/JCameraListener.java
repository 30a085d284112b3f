// Stand-in for the IM UIKit (com.netease.nim.uikit): told what the camera view took: a photo or a video.
package com.netease.nim.uikit.shot.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}

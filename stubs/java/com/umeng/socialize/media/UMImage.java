// Stand-in for Umeng share (com.umeng.umsdk:share-core): an image to share (nothing is shared in this build).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}

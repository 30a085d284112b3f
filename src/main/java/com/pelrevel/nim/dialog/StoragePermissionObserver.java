/*
 * Receives the outcome of a storage permission request as a single Boolean. When it is granted, it
 * saves the banner dialog's current picture through ImageSaveUtil; errors and completion are
 * ignored.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.pelrevel.library.utils.ImageSaveUtil;
import com.pelrevel.library.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The storage permission asked before saving the home banner: granted saves the picture shown in
 * the dialog to the gallery.
 */
class StoragePermissionObserver implements Observer<Boolean> {
    final HomeBannerDialog dialog;
    final Context context;

    StoragePermissionObserver(HomeBannerDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean granted) {
        // A refusal only shows a toast and saves nothing.
        if (!granted) {
            ToastUtils.show(context, "你已拒绝储存权限");
            return;
        }
        Drawable drawable = dialog.ivBanner.getDrawable();
        // Only a BitmapDrawable carries a bitmap to save; a placeholder, another drawable type or
        // no drawable at all (instanceof is false for null) counts as not loaded yet.
        if (drawable instanceof BitmapDrawable) {
            ImageSaveUtil.saveImage(context, ((BitmapDrawable) drawable).getBitmap());
        } else {
            ToastUtils.show(context, "图片还未加载完成");
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

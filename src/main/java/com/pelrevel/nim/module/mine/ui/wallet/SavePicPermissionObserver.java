/*
 * Once permission is granted, turns the image the QR view currently shows into a bitmap and hands
 * it to ImageSaveUtil.saveImage. Only onNext acts, so an error in the permission stream shows
 * nothing to the user.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.pelrevel.library.utils.ImageSaveUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The storage permission for saving the channel's QR code: granted saves the picture shown to the album.
 */
class SavePicPermissionObserver implements Observer<Boolean> {
    final RechargeSubmitFragment fragment;

    SavePicPermissionObserver(RechargeSubmitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean granted) {
        if (!granted) {
            fragment.showToast("权限已被拒绝");
            return;
        }
        Drawable drawable = fragment.mIvQrCode.getDrawable();
        // A null drawable means nothing has been shown yet, so there is nothing to save.
        if (drawable == null) {
            fragment.showToast("二维码还未加载完成");
            return;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Non-bitmap drawables are drawn onto a fresh canvas; intrinsic sizes of -1 or 0 are
            // raised to 1 because createBitmap rejects non-positive sizes.
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must match the canvas or the drawable would draw at its old bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        ImageSaveUtil.saveImage(fragment.mContext, bitmap);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

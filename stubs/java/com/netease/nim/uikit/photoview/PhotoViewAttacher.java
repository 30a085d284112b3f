// Stand-in for the IM UIKit (com.netease.nim.uikit): tells a photo view's taps to its listener.
package com.netease.nim.uikit.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {
    public interface OnPhotoTapListener {
        /** x and y: where the tap was, as fractions of the view's width and height. */
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final GestureDetector detector;
    private OnPhotoTapListener onPhotoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.detector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener == null) {
                    return false;
                }
                View view = PhotoViewAttacher.this.imageView;
                // These are fractions of the whole view. The PhotoView library measures from the
                // drawn picture's bounds instead, and reports only taps inside that picture.
                onPhotoTapListener.onPhotoTap(view, e.getX() / Math.max(1, view.getWidth()),
                        e.getY() / Math.max(1, view.getHeight()));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                PhotoViewAttacher.this.imageView.performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public boolean onTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}

package com.pelrevel.nim.dialog;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 保存 of the invite poster: hands the listener a bitmap the poster's size together with the poster
 * view, which the listener draws into it.
 */
class ShareSaveClickListener implements View.OnClickListener {
    final SharePosterDialog dialog;

    ShareSaveClickListener(SharePosterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSaveClick(posterBitmap(dialog.frameLayout), dialog.frameLayout);
        }
    }

    /** An empty bitmap as large as the poster view (at least 1x1 before layout). */
    static Bitmap posterBitmap(View poster) {
        return Bitmap.createBitmap(Math.max(1, poster.getWidth()), Math.max(1, poster.getHeight()), Bitmap.Config.ARGB_8888);
    }
}

package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * 分享到微博: hands the listener a bitmap the poster's size together with the poster view, which
 * the listener draws into it.
 */
class ShareWeiboClickListener implements View.OnClickListener {
    final SharePosterDialog dialog;

    ShareWeiboClickListener(SharePosterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onWeiboClick(ShareSaveClickListener.posterBitmap(dialog.frameLayout), dialog.frameLayout);
        }
    }
}

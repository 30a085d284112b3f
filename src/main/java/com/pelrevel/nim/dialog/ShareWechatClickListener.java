package com.pelrevel.nim.dialog;

import android.view.View;

/**
 * 分享到微信: hands the listener a bitmap the poster's size together with the poster view, which
 * the listener draws into it.
 */
class ShareWechatClickListener implements View.OnClickListener {
    final SharePosterDialog dialog;

    ShareWechatClickListener(SharePosterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onWechatClick(ShareSaveClickListener.posterBitmap(dialog.frameLayout), dialog.frameLayout);
        }
    }
}

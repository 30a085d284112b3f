/*
 * Turns each share outcome into one toast on InviteFragment; both the QQ and the WeChat share
 * actions use it, and the platform argument is not read.
 */
package com.pelrevel.nim.module.mine.ui;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * The outcome of sharing the invite poster.
 */
class ShareWeiboCallback implements UMShareListener {
    final InviteFragment fragment;

    ShareWeiboCallback(InviteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing is shown when the share begins; only the finished, failed and cancelled outcomes
     * show a toast.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        fragment.showToast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        fragment.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        fragment.showToast("分享已取消");
    }
}

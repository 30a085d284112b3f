/*
 * When the storage permission result arrives, this either reports the refusal with a toast or
 * shares the prepared poster image to WeChat, and ShareWeiboCallback reports the outcome.
 */
package com.pelrevel.nim.module.mine.ui;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.functions.Consumer;

/**
 * After the storage permission was asked: shares the invite poster to WeChat.
 */
class ShareWeixinPermissionAction implements Consumer<Boolean> {
    final InviteFragment fragment;
    final UMImage image;

    ShareWeixinPermissionAction(InviteFragment fragment, UMImage image) {
        this.fragment = fragment;
        this.image = image;
    }

    @Override
    public void accept(Boolean granted) {
        if (!granted) {
            fragment.showToast("权限已被拒绝");
            return;
        }
        // The share is built on the fragment's host activity and matches the QQ action except for
        // the platform.
        new ShareAction(fragment.getActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(image)
                .setCallback(new ShareWeiboCallback(fragment))
                .share();
    }
}

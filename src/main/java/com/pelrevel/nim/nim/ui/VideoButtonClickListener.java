package com.pelrevel.nim.nim.ui;

import com.netease.nim.uikit.wxplayer.WxPlayer;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;

/**
 * The player's buttons: back leaves the page, the menu offers to save the video of the message.
 */
class VideoButtonClickListener implements WxPlayer.OnBtnClickListener {
    final PlayVideoFragment fragment;

    VideoButtonClickListener(PlayVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        fragment.pop();
    }

    @Override
    public void onMenuClick() {
        saveMessageVideo(fragment);
    }

    /** Offers to save the played message's video under its file name (a favourite has neither). */
    static void saveMessageVideo(PlayVideoFragment fragment) {
        String url = null;
        if (fragment.message != null && fragment.message.getAttachment() instanceof VideoAttachment) {
            url = ((VideoAttachment) fragment.message.getAttachment()).getUrl();
        }
        fragment.saveVideo(fragment.getContext(), url, fragment.fileName);
    }
}

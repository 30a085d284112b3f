package com.pelrevel.nim.nim.ui;

import android.view.View;

/**
 * A long press on the playing video offers to save it, like the menu button.
 */
class VideoLongClickListener implements View.OnLongClickListener {
    final PlayVideoFragment fragment;

    VideoLongClickListener(PlayVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        VideoButtonClickListener.saveMessageVideo(fragment);
        return true;
    }
}

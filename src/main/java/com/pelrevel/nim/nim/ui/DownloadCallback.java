package com.pelrevel.nim.nim.ui;

import com.pelrevel.library.net.ApkDownloadSubscriber;

import java.io.File;

/**
 * The end of a video download started from the save menu: says where it was saved, or that it
 * failed.
 */
class DownloadCallback extends ApkDownloadSubscriber<File> {
    final PlayVideoFragment fragment;

    DownloadCallback(PlayVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(File result) {
        fragment.showToast("视频已保存到" + result.getParent());
    }

    @Override
    public void onFailure(Throwable e) {
        fragment.showToast("保存失败");
    }
}

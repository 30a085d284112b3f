package com.pelrevel.nim.nim.ui;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * The picture messages of the previewed chat: they fill the pager; a failed query leaves it empty.
 */
class ImageMessageQueryCallback implements RequestCallback<List<IMMessage>> {
    final ImagePreviewFragment fragment;

    ImageMessageQueryCallback(ImagePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<IMMessage> result) {
        fragment.onImageMessagesLoaded(result);
    }

    @Override
    public void onFailed(int code) {
    }

    @Override
    public void onException(Throwable exception) {
    }
}

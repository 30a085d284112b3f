package com.pelrevel.nim.module.mine.ui;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * A feedback picture's upload finished: an uploaded one is kept under its key (the stored name is its address
 * in the file store), then the feedback goes on (sent when all are up, else retried).
 */
class QiniuUploadCallback implements UpCompletionHandler {
    final FeedBackFragment fragment;
    final String key;

    QiniuUploadCallback(FeedBackFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void complete(String storedName, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            fragment.picUrls.put(key, storedName);
        }
        fragment.onUploadFinished();
    }
}

package com.pelrevel.nim.module.find.ui;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * One picture's upload ended: a stored picture's address is kept under its key; then the page publishes, or uploads
 * what is still missing.
 */
class UploadCallback implements UpCompletionHandler {
    final ArticleReleaseFragment fragment;
    final String imageKey;

    UploadCallback(ArticleReleaseFragment fragment, String imageKey) {
        this.fragment = fragment;
        this.imageKey = imageKey;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            fragment.uploadedUrls.put(imageKey, fragment.qnyInfo.getUrl() + "/" + key);
        }
        fragment.publishOrRetry();
    }
}

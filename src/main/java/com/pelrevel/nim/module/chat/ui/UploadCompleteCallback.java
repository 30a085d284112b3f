package com.pelrevel.nim.module.chat.ui;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * The end of one picture's upload for a new announcement: keeps its URL (file store base URL + object name) under
 * its key; once every picture has had its turn, the page publishes (or retries what is missing).
 */
final class UploadCompleteCallback implements UpCompletionHandler {
    private final AddAnnouncementFragment fragment;
    private final String key;

    UploadCompleteCallback(AddAnnouncementFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void complete(String name, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            fragment.uploadedUrlByKey.put(key, fragment.qnyInfo.getUrl() + name);
        }
        fragment.pendingCount++;
        if (fragment.pendingCount >= fragment.uploadUrls.size()) {
            fragment.publishWhenUploaded();
        }
    }
}

package com.pelrevel.nim.module.chat.ui;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * The end of one picture's upload for the announcement editor: keeps the picture's URL (file store base URL +
 * object name) under its key; once every picture has had its turn, the editor submits (or retries what is
 * missing).
 */
final class UploadResultCallback implements UpCompletionHandler {
    private final EditAnnouncementFragment fragment;
    private final String key;

    UploadResultCallback(EditAnnouncementFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void complete(String name, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            fragment.uploadedImages.put(key, fragment.qnyInfo.getUrl() + name);
        }
        fragment.uploadedCount++;
        if (fragment.uploadedCount >= fragment.pendingPaths.size()) {
            fragment.checkUploadComplete();
        }
    }
}

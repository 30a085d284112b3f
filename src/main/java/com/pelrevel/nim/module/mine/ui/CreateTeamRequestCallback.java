package com.pelrevel.nim.module.mine.ui;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * A complaint picture's upload finished: an uploaded one is kept under its key (the stored name is its address
 * in the file store), then the complaint goes on (sent when all are up, else retried).
 */
class CreateTeamRequestCallback implements UpCompletionHandler {
    final ComplaintsFragment fragment;
    final String key;

    CreateTeamRequestCallback(ComplaintsFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void complete(String storedName, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            fragment.urlMap.put(key, storedName);
        }
        fragment.uploadAndSubmit();
    }
}

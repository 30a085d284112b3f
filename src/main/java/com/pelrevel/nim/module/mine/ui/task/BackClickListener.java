package com.pelrevel.nim.module.mine.ui.task;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * A proof picture's upload ended: a stored picture is kept under its key with the name it was stored as. When every
 * picture of the round has answered, the proof is submitted (or the missing pictures are uploaded again).
 */
class BackClickListener implements UpCompletionHandler {
    final TaskDetailFragment fragment;
    final String key;

    BackClickListener(TaskDetailFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void complete(String storedKey, ResponseInfo info, JSONObject response) {
        if (info.isOK()) {
            fragment.uploadedUrls.put(key, storedKey);
        }
        fragment.uploadingCount++;
        if (fragment.uploadingCount >= fragment.picPaths.size()) {
            fragment.submitOrRetry();
        }
    }
}

package com.pelrevel.nim.module.chat.ui;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

/**
 * The end of the chat background's upload: saves its URL (file store base URL + object name) as the background.
 */
final class UploadCallback implements UpCompletionHandler {
    private final ChatBgFragment fragment;

    UploadCallback(ChatBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void complete(String name, ResponseInfo info, JSONObject response) {
        if (info != null && info.isOK()) {
            fragment.setBgUrl(fragment.qnyInfo.getUrl() + name);
        } else {
            fragment.hideLoading();
            fragment.showToast("图片上传失败");
        }
    }
}

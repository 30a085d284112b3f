package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.QNYInfo;

/**
 * The page that sets a chat's background picture.
 */
public interface ChatBgView {
    void onQnyInfoLoaded(QNYInfo qny);

    void showLoading();

    void hideLoading();

    void showToast(String msg);
}

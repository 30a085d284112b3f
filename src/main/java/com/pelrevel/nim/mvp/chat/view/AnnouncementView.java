package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.QNYInfo;

/**
 * The page that writes a team announcement (a new one, or an edit of one).
 */
public interface AnnouncementView {
    void onTokenReceived(QNYInfo info);

    /** A new announcement was published (the editor of an existing one ignores it). */
    default void onPublishSuccess() {
    }

    /** An announcement was changed (the page that writes new ones ignores it). */
    default void onUpdateSuccess() {
    }

    void showLoading();

    void hideLoading();

    void showToast(String msg);
}

package com.pelrevel.nim.mvp.mine.view;

/**
 * The personal-info page: the new avatar stored.
 */
public interface ProfileView {
    void onPicUploaded(String url);

    void showToast(String msg);
}

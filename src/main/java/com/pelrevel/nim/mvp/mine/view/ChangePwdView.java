package com.pelrevel.nim.mvp.mine.view;

/**
 * The pay password pages: setting the first pay password (SetPayPwdFragment) and changing it (ChangePayPwdFragment);
 * each page takes the answer of its own request.
 */
public interface ChangePwdView {
    default void onSetSuccess() {
    }

    default void onPwdChangeSuccess() {
    }

    void showToast(String msg);
}

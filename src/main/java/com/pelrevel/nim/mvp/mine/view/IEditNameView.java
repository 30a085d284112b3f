package com.pelrevel.nim.mvp.mine.view;

/**
 * The name page: the new name is stored at the server.
 */
public interface IEditNameView {
    void saveName();

    void showToast(String msg);
}

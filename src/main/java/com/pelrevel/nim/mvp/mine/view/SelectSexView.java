package com.pelrevel.nim.mvp.mine.view;

/**
 * The gender page: the chosen gender stored.
 */
public interface SelectSexView {
    void onGenderSelected(String gender);

    void showToast(String msg);
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.FavoriteInfo;

import java.util.List;

/**
 * The favorites list: pages of favorites (page 0 replaces the list), load-more, empty and error states.
 */
public interface IFavoriteListView {
    void loadData();

    void showData(int page, List<FavoriteInfo> data, int total);

    void hideStatus();

    void showError();

    void showToast(String msg);
}

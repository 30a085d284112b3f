package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.FavourableActivityListEntity;

import java.util.List;

/**
 * The promotions list: pages (page 0 replaces the list), loading and failure.
 */
public interface FavourableActivityView {
    void onRequestStart();

    void onListLoaded(List<FavourableActivityListEntity> entities, int pageNum, int total);

    void onRefreshComplete();

    void onLoadError(String msg);
}

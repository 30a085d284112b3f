package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.FavourableApplyRecordEntity;

import java.util.List;

/**
 * The caller's promotion applications of one state: pages (page 0 replaces the list), loading and failure.
 */
public interface FavourableApplyRecordView {
    void onRequestStart();

    void onRefreshComplete();

    void onListLoaded(List<FavourableApplyRecordEntity> entities, int pageNum, int total);

    void onLoadError(String msg);
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.MineOrderEntity;

import java.util.List;

/**
 * The caller's mall orders: pages (page 0 replaces the list), loading and failure.
 */
public interface MineOrderView {
    void onDataLoaded(List<MineOrderEntity> datas, int pageIndex, int totalCount);

    void onLoading();

    void onRefreshComplete();

    void onLoadError(int code, String msg);
}

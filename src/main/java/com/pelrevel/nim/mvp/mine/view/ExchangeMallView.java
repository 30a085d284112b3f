package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.ExchangeMallEntity;

import java.util.List;

/**
 * The exchange mall: pages of goods (page 0 replaces the list), loading and failure.
 */
public interface ExchangeMallView {
    void onDataLoaded(List<ExchangeMallEntity> datas, int pageIndex, int totalCount);

    void onLoading();

    void onRefreshComplete();

    void onLoadError(int code, String msg);
}

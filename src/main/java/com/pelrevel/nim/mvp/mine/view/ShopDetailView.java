/*
 * Callbacks for the goods page: show or hide loading, offer a retry, or show the list of goods.
 */
package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.ExchangeMallEntity;

import java.util.List;

/**
 * The goods detail page.
 */
public interface ShopDetailView {
    void showLoading();

    void hideLoading();

    void showRetry();

    void showShop(List<ExchangeMallEntity> bannerList);
}

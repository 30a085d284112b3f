/*
 * Callbacks for one order page: loading shown and hidden, then either the orders for a page or an
 * error code with message.
 */
package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.MineOrderEntity;

import java.util.List;

/**
 * A mall order's page.
 */
public interface OrderDetailView {
    void showLoading();

    void hideLoading();

    void showOrders(List<MineOrderEntity> entities, int page);

    void showError(int errorCode, String errorMsg);
}

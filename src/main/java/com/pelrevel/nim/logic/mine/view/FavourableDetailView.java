package com.pelrevel.nim.logic.mine.view;

import com.pelrevel.nim.api.result.entity.ActivityNumAndChannelEntity;

/**
 * A promotion's page: how often the caller may still apply, the result of an application.
 */
public interface FavourableDetailView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showMessage(String msg);

    void gotoApplyRecord();

    void showApplyInfo(ActivityNumAndChannelEntity applyInfo);
}

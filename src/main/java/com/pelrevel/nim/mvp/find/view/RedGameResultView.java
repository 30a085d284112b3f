package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.GameGetRedPackEntity;

/**
 * The detail of a game red packet, shown by the bullfight result page (showResult / finishRefresh) and by the
 * result page of the other games (onGetRedPackSuccess / onLoadFinish); each implements its own pair.
 */
public interface RedGameResultView {
    void showLoading();

    void hideLoading();

    default void showResult(GameGetRedPackEntity entity) {
    }

    default void finishRefresh() {
    }

    default void onGetRedPackSuccess(GameGetRedPackEntity entity) {
    }

    default void onLoadFinish() {
    }
}

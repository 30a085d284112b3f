package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.GameXSummaryEntity;

/**
 * The records of one small game: pages of bets (page 0 replaces the list).
 */
public interface GameSmallSummaryDetailView {
    void renderSummary(GameXSummaryEntity xSummaryEntity, int page, int total);

    void onLoadFailed(String message);

    void hideRefresh();
}

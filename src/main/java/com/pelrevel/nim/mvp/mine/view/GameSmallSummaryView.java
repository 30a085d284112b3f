package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.GameXTypeEntity;

import java.util.List;

/**
 * The small-games records: the kinds of small game, one tab each.
 */
public interface GameSmallSummaryView {
    void showGameTypes(List<GameXTypeEntity> datas);

    void onLoadFailed(String message);
}

package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.GameHallEntity;

import java.util.List;

/**
 * The lottery games of the game hall.
 */
public interface GameHallView {
    void onGameHallsLoaded(List<GameHallEntity> games, int total, int offset);

    void onLoadFailed();

    void onLoading();

    void onFinish();
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.GameRedSummaryEntity;

import java.util.List;

/**
 * The group-game records of one game: pages of red packets (page 0 replaces the list) and the receivers of one.
 */
public interface GameTeamSummaryView {
    void finishRefresh();

    void reload();

    void onLoadFailed(String message);

    void onSummaryFailed(String message);

    void showDetail(List<GameRedSummaryEntity.ResultListBean.GameRedSummaryDetailEntity> details);

    void onSummaryLoaded(GameRedSummaryEntity entity, int page, int total, String mode);
}

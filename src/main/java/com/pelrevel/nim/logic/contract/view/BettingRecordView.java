package com.pelrevel.nim.logic.contract.view;

import com.pelrevel.nim.api.result.entity.MyBettingEntity;

import java.util.List;

/**
 * A page of the user's bets; offset is the row the page starts at (0 = a reload). Today's tabs implement
 * onDataLoaded / onLoadError / onRefreshComplete, the history tab onBettingLoaded / onLoadFailed / finishRefresh.
 */
public interface BettingRecordView {
    void onLoadStart();

    default void onDataLoaded(List<MyBettingEntity> entities, int offset, int total) {
    }

    default void onLoadError(int code, String message) {
    }

    default void onRefreshComplete() {
    }

    default void onBettingLoaded(List<MyBettingEntity> entities, int offset, int total) {
    }

    default void onLoadFailed(int code, String message) {
    }

    default void finishRefresh() {
    }
}

package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.LotteryRecordEntity;

import java.util.List;

/**
 * The past draws of a lottery game, a page at a time (page 0 = a reload).
 */
public interface LotteryRecordView {
    void onLotteryLoaded(List<LotteryRecordEntity> list, int page, int total);

    void onLoadStart();

    void finishRefresh();

    void onLoadFailed();
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.ProfitAndLossEntity;

/**
 * The total profit summary: the caller's game money over a date range.
 */
public interface TotalProfitSummaryView {
    void showMessage(String message);

    void onProfitLoaded(ProfitAndLossEntity entity);
}

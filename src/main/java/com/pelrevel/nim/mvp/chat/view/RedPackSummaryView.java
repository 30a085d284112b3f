package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.TeamRedPackTotalInfoEntity;

/**
 * The caller's game-packet totals in a team over a time range.
 */
public interface RedPackSummaryView {
    void onTotalInfoLoaded(TeamRedPackTotalInfoEntity entity);

    void onTotalInfoFailed(String msg);
}

package com.pelrevel.nim.mvp.module.view;

import com.pelrevel.nim.api.result.entity.TeamRedPackGameMineClearanceDetailEntity;

/**
 * The result page of a bullfight packet.
 */
public interface RedPackDetailView {
    void showDetail(TeamRedPackGameMineClearanceDetailEntity entity);

    void stopRefresh();

    void showError(String msg);
}

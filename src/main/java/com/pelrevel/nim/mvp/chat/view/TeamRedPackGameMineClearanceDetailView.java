package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.TeamRedPackGameMineClearanceDetailEntity;

/**
 * The result page of a mine-clearance, gun-control or solitaire packet.
 */
public interface TeamRedPackGameMineClearanceDetailView {
    void showDetail(TeamRedPackGameMineClearanceDetailEntity entity);

    void stopRefresh();

    void onRequestFailed(String msg);
}

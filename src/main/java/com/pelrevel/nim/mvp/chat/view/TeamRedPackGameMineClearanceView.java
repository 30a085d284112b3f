package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;

/**
 * The host of the mine-clearance forms: the team's game settings, or (when they can't be had) the message to show
 * before the page closes.
 */
public interface TeamRedPackGameMineClearanceView {
    void onEntityLoaded(TeamRedpackGameEntity entity);

    void onGameTypeSelected(String message);
}

package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.TeamRedGameSendRedPackageEntity;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;

/**
 * A page that sends a team game packet. The mine-clearance forms take the team's settings from their host
 * (onGameConfigLoaded); the bullfight form loads them itself (onGameLoaded). A refused send shows its message
 * unless the page handles onSendFailed.
 */
public interface RedPackGameView {
    void showToast(String message);

    void onLoadFailed(String msg);

    void onSendSuccess(TeamRedGameSendRedPackageEntity entity);

    default void onSendFailed(String msg) {
        showToast(msg);
    }

    default void onGameConfigLoaded(TeamRedpackGameEntity entity) {
    }

    default void onGameLoaded(TeamRedpackGameEntity entity) {
    }
}

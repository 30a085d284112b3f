package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedGameChatEntity;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.api.result.entity.RedRainConfigEntity;

import java.util.List;

/**
 * The solitaire room: its packets, its rules, its red-packet rain and the rooms beside it. onGameStart / onGameEnd
 * frame each request for the packets, so that two never run at once.
 */
public interface SolitaireView {
    /** A chain was started: the packets are loaded again. */
    void onChatRefresh();

    void onRainStart();

    void onRainError(String msg);

    void onRainEmpty();

    void onRainReceived();

    void onRainFinished();

    void onRainCancelled();

    void onJoinError(String code, String msg);

    void onGameStart();

    void onGameEnd();

    void showMessage(String msg);

    void appendChatMessages(List<RedGameChatEntity> messages, int gameId);

    void setPackageConfig(GameRedPackageConfigEntity config);

    void setRainConfig(RedRainConfigEntity config);

    void showVipRooms(List<RedPakageGameEntity> rooms, int parentId);

    void switchGame(RedPakageGameEntity entity);
}

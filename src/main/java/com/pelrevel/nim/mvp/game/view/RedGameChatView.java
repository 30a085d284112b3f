package com.pelrevel.nim.mvp.game.view;

import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedGameChatEntity;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.api.result.entity.RedRainConfigEntity;

import java.util.List;

/**
 * A mine / golden-gun room: its packets, its rules, its red-packet rain and the rooms beside it. onRequestStart /
 * onRequestEnd frame each request for the packets, so that two never run at once.
 */
public interface RedGameChatView {
    void onRequestStart();

    void onRequestEnd();

    void onLoadEmpty();

    void onLoadFailed(String error);

    void onShowLoading();

    void onHideLoading();

    void onLoadComplete();

    void onError(String message);

    void onVipRoomsLoaded(List<RedPakageGameEntity> list, int pageNo);

    /** The room's new packets, newest first. */
    void onChatLoaded(List<RedGameChatEntity> list, int pageNo);

    void onPackageConfigLoaded(GameRedPackageConfigEntity packageConfigEntity);

    void onGameChanged(RedPakageGameEntity gameEntity);

    void onRainConfigLoaded(RedRainConfigEntity rainConfigEntity);
}

package com.pelrevel.nim.mvp.redgame.view;

import com.pelrevel.nim.api.result.entity.BullfightRedEntity;
import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.api.result.entity.RedRainConfigEntity;

import java.util.List;

/**
 * The bullfight room: its packets and their results (one chat), its rules, its red-packet rain and the rooms beside
 * it. The lock / unlock pairs frame the requests for packets and for results, so that two of a kind never run at
 * once; onLoadResults asks the page for the results after its packets arrived.
 */
public interface BullfightRedView {
    void updateVipRooms(List<RedPakageGameEntity> vips, int page);

    void onConfigLoaded(GameRedPackageConfigEntity config);

    void onRequestError(String error);

    void onLoadResults();

    /** Settled packets, newest first. */
    void onResultsReceived(List<BullfightRedEntity> results, int page);

    /** New packets, newest first. */
    void onRedPacketsLoaded(List<BullfightRedEntity> redPackets, int page);

    void lockRedLoad();

    void unlockRedLoad();

    void lockResultLoad();

    void unlockResultLoad();

    void onGameChanged(RedPakageGameEntity game);

    void onRainConfigLoaded(RedRainConfigEntity config);

    void onNoData();

    void onRainEnded();

    void onRainStarted();

    void onLoadStart();

    void onRequestStart();

    void showMessage(String msg);
}

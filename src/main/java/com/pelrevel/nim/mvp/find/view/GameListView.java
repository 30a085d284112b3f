package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;

import java.util.List;

/**
 * The red-packet rooms of one game type; openGameFragment opens the room the user chose once it may be entered.
 */
public interface GameListView {
    void onGamesLoaded(List<RedPakageGameEntity> games, int total);

    void onLoadStart();

    void onLoadFailed(String msg);

    void onLoadError();

    void openGameFragment();
}

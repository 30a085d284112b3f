/*
 * Fills a team chat's game drawer from a fetched game list. It builds the adapter, wires taps to
 * open the tapped game's page, and attaches the adapter to the drawer's list.
 */
package com.pelrevel.nim.module.chat.ui;

import com.pelrevel.nim.api.result.entity.GameHallEntity;
import com.pelrevel.nim.module.find.adapter.TeamGameAdapter;
import com.pelrevel.nim.module.find.ui.EntertainmentTwoGameFragment;
import com.pelrevel.nim.net.NoErrObserver;

import java.util.List;

/**
 * The games listed in a team chat's drawer; a tap opens the game.
 */
final class GameListObserver extends NoErrObserver<List<GameHallEntity>> {
    private final TeamChatFragment fragment;

    GameListObserver(TeamChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(final List<GameHallEntity> games, String msg) {
        // A detached fragment or a null list leaves the drawer as it was.
        if (!fragment.isAdded() || games == null) {
            return;
        }
        // The adapter is kept on the fragment, and the tap listener indexes the same list the
        // adapter displays, so positions match.
        fragment.gameAdapter = new TeamGameAdapter(games);
        fragment.gameAdapter.setListener(position -> {
            GameHallEntity game = games.get(position);
            EntertainmentTwoGameFragment.open(fragment, game.getGameType(), game.getGameName(), game.getGameDesc());
        });
        fragment.rv_game_list.setAdapter(fragment.gameAdapter);
    }
}

/*
 * Finds the tapped room by position in the fragment's games list. It then opens that room's rule
 * image address in WebViewActvity with the title 群规.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.module.find.adapter.GameListAdapter;
import com.pelrevel.nim.module.main.ui.WebViewActvity;

/**
 * The rule icon of a room: the room's rules open as a page.
 */
class GameListActionListener implements GameListAdapter.OnRuleClickListener {
    final GameListFragment fragment;

    GameListActionListener(GameListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRuleClick(int position) {
        // The position is not bounds-checked here, so it must lie within games.
        RedPakageGameEntity room = fragment.games.get(position);
        WebViewActvity.start(fragment.getActivity(), "群规", room.getRoomRuleImage());
    }
}

package com.pelrevel.nim.module.find.ui;

import android.view.View;

/**
 * The top-right button of the betting page: the game's past draws.
 */
class MoreClickListener implements View.OnClickListener {
    final EntertainmentTwoGameFragment fragment;

    MoreClickListener(EntertainmentTwoGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startFragment(GameHistoryLotteryFragment.newInstance(fragment.gameType));
    }
}

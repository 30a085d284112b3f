package com.pelrevel.nim.module.mine.ui.gamerecord;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A tab chosen on the game summary: its page shows.
 */
class TabSelectListener implements OnTabSelectListener {
    final GameRecordFragment fragment;

    TabSelectListener(GameRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.pagerAdapter.setFragments(position);
    }

    @Override
    public void onTabReselect(int position) {
    }
}

/*
 * Supplies the tab layout with one titled tab of GameRecordFragment per position.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of the game summary: its title, no icon.
 */
class TabEntry implements CustomTabEntity {
    final GameRecordFragment fragment;
    final int position;

    TabEntry(GameRecordFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public String getTabTitle() {
        // Read on each call, so the position must index fragment.titles.
        return fragment.titles[position];
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 stands for no icon resource, in both states.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}

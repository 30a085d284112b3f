package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a mute length: a preset is taken at once; the last row ("自定义") opens the days-and-hours picker.
 */
final class TeamMemberMuteItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final TeamMemberMuteFragment fragment;

    TeamMemberMuteItemClickListener(TeamMemberMuteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < fragment.mDurationMinutes.length - 1) {
            fragment.mMinutes = fragment.mDurationMinutes[position];
            fragment.mAdapter.setSelectPosition(position);
        } else {
            fragment.showTimePicker();
        }
    }
}

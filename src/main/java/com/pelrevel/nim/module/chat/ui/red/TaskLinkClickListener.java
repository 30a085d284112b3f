/*
 * Opens the detail page of a tapped sent red packet, found by adapter position and passed on by
 * its id.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.RedOutInfo;

/**
 * A sent red packet tapped: its detail.
 */
final class TaskLinkClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final RedPacketRecodeOutFragment fragment;

    TaskLinkClickListener(RedPacketRecodeOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at the tapped position is cast to RedOutInfo, so the list must hold only such
        // rows.
        RedOutInfo info = (RedOutInfo) adapter.getItem(position);
        // When the adapter gives back null, no page opens.
        if (info != null) {
            fragment.start(RedPacketDetailFragment.newInstanceWithRpId(info.getId()));
        }
    }
}

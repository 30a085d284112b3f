/*
 * Opens the detail page of a tapped received red packet, built from that row's id and started from
 * the list fragment.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.RedInInfo;

/**
 * A received red packet tapped: its detail.
 */
final class CreateTeamRequestCallback implements BaseQuickAdapter.OnItemClickListener {
    private final RedPacketRecodeInFragment fragment;

    CreateTeamRequestCallback(RedPacketRecodeInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RedInInfo info = (RedInInfo) adapter.getItem(position);
        // When the adapter gives no item for the position, the tap does nothing.
        if (info != null) {
            fragment.start(RedPacketDetailFragment.newInstanceWithRpId(info.getId()));
        }
    }
}

/*
 * Pins a conversation through setPinned, which also unpins when pinned is false. setPinned maps
 * the holder to a data index, closes the swipe menu and changes only bit 1 of the contact's tag.
 * It then hands the contact to updateRecentAndNotify.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelrevel.nim.widget.swipemenu.SwipeMenuLayout;

/**
 * Pins a conversation: sets tag bit 1 on the recent contact and stores it; the list re-sorts when it is told.
 */
class TopClickListener implements View.OnClickListener {
    private final ConversationAdapter adapter;
    private final BaseViewHolder helper;

    TopClickListener(ConversationAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        setPinned(adapter, helper, true);
    }

    static void setPinned(ConversationAdapter adapter, BaseViewHolder helper, boolean pinned) {
        int position = helper.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        RecentContact recent = adapter.getItem(position);
        ((SwipeMenuLayout) helper.getConvertView()).closeMenu();
        // With a tag of 4, pinning gives 5 and unpinning gives 4 again, so other bits survive both
        // ways.
        recent.setTag(pinned ? recent.getTag() | 1L : recent.getTag() & ~1L);
        NIMClient.getService(MsgService.class).updateRecentAndNotify(recent);
    }
}

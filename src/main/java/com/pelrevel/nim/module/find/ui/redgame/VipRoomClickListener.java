/*
 * Sends a tap in a room list on to whichever of the two room pages built the listener. Each
 * constructor sets one page and leaves the other null, and the tapped item goes to that page's
 * onGameChanged.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;

/**
 * A room chosen in a game room's room list: the page switches to it.
 */
class VipRoomClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BullfightRedPackFragment bullfight;
    final GameRedChatFragment redChat;

    VipRoomClickListener(BullfightRedPackFragment fragment) {
        this.bullfight = fragment;
        this.redChat = null;
    }

    VipRoomClickListener(GameRedChatFragment fragment) {
        this.bullfight = null;
        this.redChat = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RedPakageGameEntity room = (RedPakageGameEntity) adapter.getItem(position);
        // A null item is ignored, so neither page switches rooms.
        if (room == null) {
            return;
        }
        if (bullfight != null) {
            bullfight.onGameChanged(room);
        } else {
            redChat.onGameChanged(room);
        }
    }
}

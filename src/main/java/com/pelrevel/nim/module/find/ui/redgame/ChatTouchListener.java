/*
 * Hides a room's action panel when a finger goes down on the chat. Returning false leaves the
 * event to the chat's own handling, so scrolling still works.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching a room's chat closes its action panel; the chat still scrolls.
 */
class ChatTouchListener implements View.OnTouchListener {
    final View actionPanel;

    ChatTouchListener(BullfightRedPackFragment fragment) {
        this.actionPanel = fragment.ll_action;
    }

    ChatTouchListener(GameRedChatFragment fragment) {
        this.actionPanel = fragment.ll_action;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN acts, so a drag hides the panel once, not on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN && actionPanel.getVisibility() == View.VISIBLE) {
            actionPanel.setVisibility(View.GONE);
        }
        return false;
    }
}

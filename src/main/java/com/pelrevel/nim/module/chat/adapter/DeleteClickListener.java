/*
 * Deletes a conversation from its swipe menu in two taps, with the delete button's tag as the only
 * state. A null tag marks the first tap, which arms the button; a set tag marks the second tap,
 * which deletes. Before reading the item, the row's adapter position is turned into a data index.
 * Afterwards the buttons are put back through SwipeStatusListener.resetButtons, the same reset
 * that runs when the row closes.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelrevel.nim.widget.swipemenu.SwipeMenuLayout;

/**
 * Two-step delete of a conversation row: the first tap widens the delete button over the pin button and asks
 * "确认删除"; the second removes the conversation (the list hears of it through the recent-contact-deleted observer).
 */
class DeleteClickListener implements View.OnClickListener {
    private final ConversationAdapter adapter;
    private final Button btnDel;
    private final BaseViewHolder helper;
    private final Button btnTop;
    /**
     * Width of the delete button at rest, while widthTop is the pin button's width. The armed
     * delete button spans both, so 80 and 60 give 140 after the int cast.
     */
    private final float width;
    private final float widthTop;

    DeleteClickListener(ConversationAdapter adapter, Button btnDel, BaseViewHolder helper, Button btnTop,
                        float width, float widthTop) {
        this.adapter = adapter;
        this.btnDel = btnDel;
        this.helper = helper;
        this.btnTop = btnTop;
        this.width = width;
        this.widthTop = widthTop;
    }

    @Override
    public void onClick(View v) {
        // The tag is the armed flag. resetButtons clears it, so a row that closes between taps
        // needs both taps again.
        if (btnDel.getTag() == null) {
            btnDel.setTag(Boolean.TRUE);
            btnDel.setText("确认删除");
            btnTop.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = btnDel.getLayoutParams();
            params.width = (int) (width + widthTop);
            btnDel.setLayoutParams(params);
            return;
        }
        // Adapter positions count header views, so those are subtracted. A stale holder has
        // adapter position -1, which gives a negative index and is ignored.
        int position = helper.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        RecentContact recent = adapter.getItem(position);
        ((SwipeMenuLayout) helper.getConvertView()).closeMenu();
        SwipeStatusListener.resetButtons(btnDel, btnTop, width);
        NIMClient.getService(MsgService.class).deleteRecentContact(recent);
    }
}

package com.pelrevel.nim.module.chat.adapter;

import android.view.ViewGroup;
import android.widget.Button;

import com.pelrevel.nim.widget.swipemenu.SwipeMenuLayout;

/**
 * Puts a conversation row's menu back as it was (delete and pin buttons at their own widths) when the row shuts,
 * so a half-done two-step delete starts over.
 */
class SwipeStatusListener implements SwipeMenuLayout.OnSwipeStatusListener {
    private final ConversationAdapter adapter;
    private final Button btnDel;
    private final Button btnTop;
    private final float width;
    private final float widthTop;

    SwipeStatusListener(ConversationAdapter adapter, Button btnDel, Button btnTop, float width, float widthTop) {
        this.adapter = adapter;
        this.btnDel = btnDel;
        this.btnTop = btnTop;
        this.width = width;
        this.widthTop = widthTop;
    }

    @Override
    public void onStatusChange(SwipeMenuLayout.Status status) {
        if (status == SwipeMenuLayout.Status.CLOSE) {
            resetButtons(btnDel, btnTop, width);
        }
    }

    static void resetButtons(Button btnDel, Button btnTop, float width) {
        btnDel.setText("删除");
        btnDel.setTag(null);
        ViewGroup.LayoutParams params = btnDel.getLayoutParams();
        params.width = (int) width;
        btnDel.setLayoutParams(params);
        btnTop.setVisibility(android.view.View.VISIBLE);
    }
}

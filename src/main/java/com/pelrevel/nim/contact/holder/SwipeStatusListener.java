package com.pelrevel.nim.contact.holder;

import android.view.ViewGroup;

import com.pelrevel.nim.widget.swipemenu.SwipeMenuLayout;

/**
 * The swipe of a verification row: when the row starts moving, the delete button it reveals is given the menu width.
 */
class SwipeStatusListener implements SwipeMenuLayout.OnSwipeStatusListener {
    final VerifyMessageHolder holder;
    /** The width of the delete button, in pixels. */
    final float menuWidth;

    SwipeStatusListener(VerifyMessageHolder holder, float menuWidth) {
        this.holder = holder;
        this.menuWidth = menuWidth;
    }

    @Override
    public void onStatusChange(SwipeMenuLayout.Status status) {
        ViewGroup.LayoutParams params = holder.deleteButton.getLayoutParams();
        if (status == SwipeMenuLayout.Status.MOVING && params != null && params.width != (int) menuWidth) {
            params.width = (int) menuWidth;
            holder.deleteButton.setLayoutParams(params);
        }
    }
}

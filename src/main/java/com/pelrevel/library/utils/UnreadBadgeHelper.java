package com.pelrevel.library.utils;

import android.view.View;

import com.pelrevel.library.widget.MsgView;

/**
 * The unread badge on a row or a tab: a number up to 99 ("99+" above), a plain dot for a negative
 * count, hidden for zero.
 */
public class UnreadBadgeHelper {

    private UnreadBadgeHelper() {
    }

    public static void show(MsgView view, int count) {
        if (view == null) {
            return;
        }
        if (count == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (count < 0) {
            view.showDot();
        } else {
            view.showCount(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    public static void setUnreadCount(MsgView view, int count) {
        show(view, count);
    }
}

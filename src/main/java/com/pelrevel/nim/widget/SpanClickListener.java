package com.pelrevel.nim.widget;

/**
 * A tap on one of the names of a {@link FavortListView}: position is the name's index in the list of likes.
 */
public interface SpanClickListener {
    void onSpanClick(int position);
}

package com.pelrevel.nim.widget;

/**
 * The load-more row of the game records' lists: the same row as the other lists ({@link LoadMoreView}).
 */
public class CommonLoadMoreView extends LoadMoreView {
}

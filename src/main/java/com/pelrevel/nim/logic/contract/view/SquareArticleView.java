package com.pelrevel.nim.logic.contract.view;

import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;

import java.util.List;

/**
 * The square: everybody's posts published to it, a page at a time (offset 0 = a reload).
 */
public interface SquareArticleView {
    void showRefreshing();

    void onDataLoaded(List<FriendArticleNewEntity> entities, int offset, int total);

    void onLoadStart();

    void onRefreshComplete();

    void onLoadError(int code, String message);

    default void onCommentShown() {
    }

    default void onCommentHidden() {
    }
}

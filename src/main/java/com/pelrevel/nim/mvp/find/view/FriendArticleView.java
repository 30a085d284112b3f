package com.pelrevel.nim.mvp.find.view;

import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;

import java.util.List;

/**
 * The friend-circle feed and the post detail page, which share one presenter: each page implements the callbacks it
 * shows and leaves the others as they are.
 */
public interface FriendArticleView {
    // ---- the feed ----

    default void showRefreshing() {
    }

    default void onRequestComplete() {
    }

    /** start = the row the page starts at (0 = a reload), total = the number of posts in all. */
    default void showArticles(List<FriendArticleNewEntity> entities, int start, int total) {
    }

    /** A reply was deleted: the post as it is now. */
    default void updateReply(FriendArticleNewEntity article) {
    }

    default void showLoadingIfEmpty() {
    }

    default void stopRefresh() {
    }

    /** A comment was sent: the post as it is now. */
    default void onCommentSent(FriendArticleNewEntity article) {
    }

    /** A like was given or taken back: the post as it is now. */
    default void addArticle(FriendArticleNewEntity article) {
    }

    default void onLoadFailed(int code, String msg) {
    }

    // ---- the post detail ----

    default void refreshReplies(FriendArticleNewEntity article) {
    }

    default void refreshPraise(FriendArticleNewEntity article) {
    }

    default void showMessage(int code, String msg) {
    }

    default void onFriendListLoaded(List<FriendArticleNewEntity> articles, int total, int offset) {
    }

    default void onLoadStart() {
    }

    default void onLoadEnd() {
    }

    default void onDeleteSuccess() {
    }

    default void refreshArticle(FriendArticleNewEntity article) {
    }

    default void onLoadError() {
    }
}

/*
 * Runs the friend-circle requests for the feed and the post detail page, calling the callbacks of
 * both pages on each result, since each page implements only its own. The feed is loaded by offset
 * in pages of PAGE_SIZE. Likes, comments and reply deletions hand back the updated post. Deleting
 * a post reloads the feed from the top.
 */
package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.FriendArticleView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The friend circle: the feed a page at a time, likes, comments and deletes. Serves both the feed and the post
 * detail page; each page shows the callbacks it implements.
 */
public class FriendArticlePresenter extends FindBasePresenter<FriendArticleView> {
    /**
     * Number of posts asked for per load. Offsets move by the posts already shown, e.g. 0, then 10
     * after one full page.
     */
    public static final int PAGE_SIZE = 10;

    public FriendArticlePresenter(FriendArticleView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** offset = the number of posts already shown (0 = reload from the top). */
    public void loadArticles(final int offset) {
        mView.showLoadingIfEmpty();
        mView.onLoadStart();
        request(RetrofitClient.getService().getFriendArticles(offset, PAGE_SIZE),
                page -> {
                    // offset is captured as final, so each reply is placed where its own request
                    // began.
                    mView.showArticles(page.getList(), offset, page.getTotal());
                    mView.onFriendListLoaded(page.getList(), page.getTotal(), offset);
                },
                (code, msg) -> {
                    mView.onLoadFailed(code, msg);
                    mView.onLoadError();
                },
                () -> {
                    // These calls sit in the end hook, so the refresh and load states clear
                    // whether the load succeeded or failed.
                    mView.stopRefresh();
                    mView.onRequestComplete();
                    mView.onLoadEnd();
                });
    }

    /** state 1 = like, 0 = take the like back. */
    public void likeArticle(int state, String articleId) {
        request(RetrofitClient.getService().likeArticle(state, articleId),
                article -> {
                    mView.addArticle(article);
                    mView.refreshPraise(article);
                },
                this::showFailure);
    }

    public void sendComment(String text, String articleId) {
        request(RetrofitClient.getService().commentArticle(text, articleId),
                article -> {
                    mView.onCommentSent(article);
                    mView.refreshArticle(article);
                },
                this::showFailure);
    }

    public void deleteComment(String replyId) {
        request(RetrofitClient.getService().deleteComment(replyId),
                article -> {
                    mView.updateReply(article);
                    mView.refreshReplies(article);
                },
                this::showFailure);
    }

    public void deleteArticle(String articleId) {
        request(RetrofitClient.getService().deleteArticle(articleId),
                result -> {
                    mView.onDeleteSuccess();
                    // After a delete, the feed reloads from offset 0 rather than dropping the post
                    // locally, so positions and the total come from the server.
                    loadArticles(0);
                },
                this::showFailure);
    }

    /**
     * Shared refusal handler for likes, comments and deletes; the feed load reports through
     * onLoadFailed instead.
     */
    private void showFailure(int code, String msg) {
        mView.showMessage(code, msg);
    }
}

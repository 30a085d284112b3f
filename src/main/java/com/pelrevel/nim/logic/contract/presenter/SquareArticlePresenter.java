package com.pelrevel.nim.logic.contract.presenter;

import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.logic.contract.view.SquareArticleView;
import com.pelrevel.nim.mvp.find.presenter.FindBasePresenter;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The square: its posts a page at a time, likes and deletes. It keeps the posts it loaded, in the order the page
 * shows them, so a delete can name a post by its index.
 */
public class SquareArticlePresenter extends FindBasePresenter<SquareArticleView> {
    private static final int PAGE_SIZE = 10;
    private final List<FriendArticleNewEntity> loaded = new ArrayList<>();

    public SquareArticlePresenter(SquareArticleView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** offset = the number of posts already shown (0 = reload from the top). */
    public void loadArticles(final int offset) {
        mView.onLoadStart();
        request(RetrofitClient.getService().getSquareArticles(offset, PAGE_SIZE),
                page -> {
                    if (offset == 0) {
                        loaded.clear();
                    }
                    if (page.getList() != null) {
                        loaded.addAll(page.getList());
                    }
                    mView.onDataLoaded(page.getList(), offset, page.getTotal());
                },
                (code, msg) -> mView.onLoadError(code, msg),
                () -> mView.onRefreshComplete());
    }

    /** action 1 = like; the square shows the change after a reload. */
    public void doAction(int action, String articleId) {
        request(RetrofitClient.getService().likeArticle(action, articleId),
                article -> loadArticles(0),
                (code, msg) -> mView.onLoadError(code, msg));
    }

    /** index = the post's position among the posts shown. */
    public void deleteArticle(int index) {
        if (index < 0 || index >= loaded.size()) {
            return;
        }
        request(RetrofitClient.getService().deleteArticle(loaded.get(index).getId()),
                result -> loadArticles(0),
                (code, msg) -> mView.onLoadError(code, msg));
    }
}

package com.pelrevel.nim.mvp.mine.presenter;

import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.mvp.mine.view.IFavoriteListView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * The favorites list's requests: a page of favorites, and deleting one.
 */
public class FavoritePresenter extends MineBasePresenter<IFavoriteListView> {
    private static final int PAGE_SIZE = 20;

    public FavoritePresenter(IFavoriteListView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** The favorites from row startRow on; pageSize -1 asks for a page of the usual size. */
    public void loadFavorites(final int startRow, int pageSize) {
        int size = pageSize > 0 ? pageSize : PAGE_SIZE;
        request(RetrofitClient.getService().getFavorites(startRow, size),
                page -> {
                    mView.hideStatus();
                    mView.showData(startRow == 0 ? 0 : startRow / PAGE_SIZE + 1,
                            page == null ? null : page.getList(), page == null ? 0 : page.getTotal());
                }, msg -> mView.showError());
    }

    /** Deletes the favorite, then shows the list again from the start. */
    public void deleteFavorite(FavoriteInfo info) {
        request(RetrofitClient.getService().deleteFavorite(info.getId()), result -> loadFavorites(0, -1),
                mView::showToast);
    }
}

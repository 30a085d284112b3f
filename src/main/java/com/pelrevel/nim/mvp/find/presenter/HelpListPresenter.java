/*
 * Loads one page of a help category's entries. The page number is captured so the view learns
 * which page the list belongs to. Any failure reaches onLoadMoreFailed with its message.
 */
package com.pelrevel.nim.mvp.find.presenter;

import com.pelrevel.nim.mvp.find.view.HelpListView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Loads the entries of one help category.
 */
public class HelpListPresenter extends FindBasePresenter<HelpListView> {

    public HelpListPresenter(HelpListView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadHelpList(int classId, final int page) {
        mView.onLoadStart();
        request(RetrofitClient.getService().getGameHelpList(classId, page),
                result -> mView.onHelpListLoaded(result.getList(), page, result.getTotal()),
                (code, msg) -> mView.onLoadMoreFailed(msg));
    }
}

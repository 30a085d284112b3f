package com.pelrevel.nim.logic.mine.presenter;

import com.pelrevel.nim.logic.mine.view.FavourableDetailView;
import com.pelrevel.nim.mvp.mine.presenter.MineBasePresenter;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A promotion's requests: how often the caller may still apply, and an application.
 */
public class FavourableDetailPresenter extends MineBasePresenter<FavourableDetailView> {

    public FavourableDetailPresenter(FavourableDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadApplyInfo(String id) {
        request(RetrofitClient.getService().getActivityApplyInfo(id), mView::showApplyInfo, mView::showError);
    }

    /** Applies for the promotion; on success the caller's applications are shown. */
    public void apply(final String id) {
        mView.showLoading();
        request(RetrofitClient.getService().applyActivity(id), result -> {
            mView.hideLoading();
            mView.showMessage("申请成功，请耐心等待客服处理");
            loadApplyInfo(id);
            mView.gotoApplyRecord();
        }, msg -> {
            mView.hideLoading();
            mView.showError(msg);
        });
    }
}

package com.pelrevel.nim.mvp.chat.presenter.packgame;

import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.mvp.chat.view.TeamRedPackGetRecordDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * The game packets grabbed in a team in a time range (keyword: part of the grabber's account or name), a page at a
 * time, and the receivers of one of them.
 */
public class TeamRedPackGetRecordDetailPresenter extends TeamRedPackRecordDetailPresenter<TeamRedPackGetRecordDetailView> {

    public TeamRedPackGetRecordDetailPresenter(TeamRedPackGetRecordDetailView view,
                                               LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** startTs and endTs are ms; offset is the number of rows held. */
    public void queryRecords(String keyword, String tid, String startTs, String endTs, final int offset) {
        mView.showLoadingIfEmpty();
        request(RetrofitClient.getService().getTeamGetRecords(keyword, tid, startTs, endTs, offset, PAGE_SIZE),
                entity -> mView.onRecordsLoaded(entity, offset),
                (code, msg, entity) -> mView.onLoadMoreFailed(msg),
                () -> mView.onRefreshComplete());
    }

    public void queryDetails(String recordId, String gameType) {
        loadRecordDetail(recordId);
    }

    @Override
    protected void onRecordDetail(
            List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity> list) {
        mView.onDetailLoaded(list);
    }

    @Override
    protected void onRecordDetailFailed(String msg) {
        mView.onShowMessage(msg);
    }
}

package com.pelrevel.nim.mvp.module.presenter.impl;

import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.mvp.chat.presenter.packgame.TeamRedPackRecordDetailPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPackRecordDetailView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * The game packets sent in a team in a time range (keyword: part of the sender's account or name), a page at a
 * time, and the receivers of one of them.
 */
public class RedPackRecordDetailPresenter extends TeamRedPackRecordDetailPresenter<RedPackRecordDetailView> {

    public RedPackRecordDetailPresenter(RedPackRecordDetailView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    /** startTs and endTs are ms; offset is the number of rows held. */
    public void loadSendRecords(String keyword, String tid, String startTs, String endTs, final int offset) {
        mView.onLoadStart();
        request(RetrofitClient.getService().getTeamSendRecords(keyword, tid, startTs, endTs, offset, PAGE_SIZE),
                entity -> mView.onRecordsLoaded(entity, offset),
                (code, msg, entity) -> mView.onRecordsFailed(msg),
                () -> mView.onRefreshFinished());
    }

    @Override
    protected void onRecordDetail(
            List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity> list) {
        mView.onRecordDetailLoaded(list);
    }

    @Override
    protected void onRecordDetailFailed(String msg) {
        mView.onRecordDetailFailed(msg);
    }
}

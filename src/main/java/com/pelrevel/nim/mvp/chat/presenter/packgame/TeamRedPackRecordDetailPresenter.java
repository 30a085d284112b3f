package com.pelrevel.nim.mvp.chat.presenter.packgame;

import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.mvp.chat.presenter.RedPackBasePresenter;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

/**
 * A presenter of a team's game-packet records: loads the receivers of one packet (a record row is expanded with
 * them).
 */
public abstract class TeamRedPackRecordDetailPresenter<V> extends RedPackBasePresenter<V> {
    /** Rows a record page asks for. */
    public static final int PAGE_SIZE = 20;

    public TeamRedPackRecordDetailPresenter(V view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void loadRecordDetail(String redPackId) {
        request(RetrofitClient.getService().getTeamRecordDetail(redPackId),
                this::onRecordDetail,
                (code, msg, list) -> onRecordDetailFailed(msg), null);
    }

    protected abstract void onRecordDetail(
            List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity> list);

    protected abstract void onRecordDetailFailed(String msg);
}

package com.pelrevel.nim.mvp.team.presenter;

import com.pelrevel.nim.mvp.chat.presenter.ChatBasePresenter;
import com.pelrevel.nim.mvp.team.view.TeamMemberInfoView;
import com.pelrevel.nim.network.RetrofitClient;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * What the app's server keeps about a team member: whether the member is immortal ("免死用户", state 99: the team's
 * red-packet games spare them), and setting or taking that back (the team owner only).
 */
public class TeamMemberInfoPresenter extends ChatBasePresenter<TeamMemberInfoView> {

    public TeamMemberInfoPresenter(TeamMemberInfoView view, LifecycleProvider<FragmentEvent> provider) {
        super(view, provider);
    }

    public void getTeamMemberInfo(String tid, String account) {
        request(RetrofitClient.getService().getTeamMemberInfo(tid, account),
                entity -> mView.onTeamMemberInfo(entity),
                null);
    }

    public void setImmortal(String tid, String account, boolean immortal) {
        request(RetrofitClient.getService().setTeamMemberImmortal(tid, account, immortal ? 1 : 0),
                entity -> {
                    if (immortal) {
                        mView.onImmortalChanged();
                    } else {
                        mView.showToast("收回成功");
                        mView.onTeamMemberInfo(entity);
                    }
                },
                msg -> mView.showToast(msg));
    }
}

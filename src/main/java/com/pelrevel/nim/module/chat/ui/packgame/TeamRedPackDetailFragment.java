/*
 * Shows a red packet record page with two tabs, sent and received, each backed by a child fragment
 * built for the same team id and session type. initData reads the arguments, creates both children
 * in tab order and hands them to a FragmentChangeManager, which shows one at a time in
 * fl_detail_content. Clicks on the two tab labels go through onViewClicked to selectTab, which
 * restyles the labels and switches the shown child.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.utils.FragmentChangeManager;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;

/**
 * 红包记录
 */


public class TeamRedPackDetailFragment extends BaseMvpFragment {

    private static final String ARG_TEAM_TYPE = "KEY_TEAM_TYPE";
    private static final String ARG_TEAM_ID = "KEY_TEAMID";
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_get)
    TextView tvGet;

    private FragmentChangeManager pagerAdapter;
    /**
     * Index 0 holds the sent-records child and index 1 the received one; selectTab relies on this
     * order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * These stay empty strings only when the fragment has no arguments; newInstance always
     * supplies both keys.
     */
    private String teamId="";
    private String teamType = "";

    public static TeamRedPackDetailFragment newInstance(String teamId, String sessionType) {
        TeamRedPackDetailFragment fragment = new TeamRedPackDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TEAM_ID, teamId);
        bundle.putString(ARG_TEAM_TYPE, sessionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_red_record_detail;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

        if (getArguments() != null) {
            teamId = getArguments().getString(ARG_TEAM_ID);
            teamType = getArguments().getString(ARG_TEAM_TYPE);
        }

        fragments.add(TeamRedPackSendRecordDetailFragment.newInstance(teamId, teamType));
        fragments.add(TeamRedPackGetRecordDetailFragment.newInstance(teamId, teamType));

        // This must be built after both children are added, because it is given the list and
        // selectTab(0) at once asks it to show index 0.
        pagerAdapter = new FragmentChangeManager(getChildFragmentManager(), R.id.fl_detail_content, fragments);
        selectTab(0);
    }

    /**
     * Any position other than 0 is treated as the received tab. The chosen label gets the select
     * background and the other label the noselect one, and the two text colours are swapped
     * between them. For example, position 1 gives tvGet the select shape and tvSend the noselect
     * shape, then shows child 1.
     */
    private void selectTab(int position) {
        if (position == 0) {
            tvSend.setBackgroundResource(R.drawable.shape_red_record_detail_select);
            tvGet.setBackgroundResource(R.drawable.shape_red_record_detail_noselect);
            tvGet.setTextColor(Color.parseColor("#ff108fea"));
            tvSend.setTextColor(Color.parseColor("#ffffffff"));
            pagerAdapter.setFragments(0);
            refreshView();
        } else {
            tvSend.setBackgroundResource(R.drawable.shape_red_record_detail_noselect);
            tvGet.setBackgroundResource(R.drawable.shape_red_record_detail_select);
            tvSend.setTextColor(Color.parseColor("#ff108fea"));
            tvGet.setTextColor(Color.parseColor("#ffffffff"));
            pagerAdapter.setFragments(1);
            refreshView();
        }
    }

    private void refreshView() {
    }

    @OnClick({R.id.tv_send, R.id.tv_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                selectTab(0);
                break;
            case R.id.tv_get:
                selectTab(1);
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so this page makes no presenter calls.
        return null;
    }
}

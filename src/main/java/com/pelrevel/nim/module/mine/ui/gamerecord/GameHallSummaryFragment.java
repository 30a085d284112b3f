/*
 * Shows one of four detail panes under a row of four text tabs, with the detail fragment type
 * chosen by the team-type argument: "room" builds GameRedSummaryDetailFragment pages and "group"
 * builds GameTeamSummaryDetailFragment pages, each for the codes SL, JQ, NN and JL. initData reads
 * the argument, fills the page list, hands it to a FragmentChangeManager over fl_detail_content
 * and selects tab 0. Each tap goes through onViewClicked to selectTab, which restyles all four
 * tabs and asks the manager to show the page with the same index. Tab indices follow the list
 * order (SL=0, JQ=1, NN=2, JL=3), not the order the views are declared in.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.utils.FragmentChangeManager;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;

/**
 * 大厅汇总界面
 */
public class GameHallSummaryFragment extends BaseMvpFragment {

    /**
     * Bundle key that newInstance writes the team type under and initData reads it back from.
     */
    private static final String teamTypeKey = "KEY_TEAM_TYPE";
    @BindView(R.id.tv_red_sl)
    TextView tv_red_sl;
    @BindView(R.id.tv_red_nn)
    TextView tv_red_nn;
    @BindView(R.id.tv_red_jq)
    TextView tv_red_jq;
    @BindView(R.id.tv_red_jl)
    TextView tv_red_jl;

    /**
     * Expected to be "room" or "group"; stays null when the fragment has no arguments.
     */
    private String teamType;
    /**
     * Created in initData, so selectTab may only run after initData has built it.
     */
    private FragmentChangeManager pagerAdapter;
    /**
     * The position of a page in this list is the flag that selectTab passes to the manager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The team type goes into the arguments bundle rather than a field, so Android restores it
     * when it recreates the fragment.
     */
    public static GameHallSummaryFragment newInstance(String teamType) {
        GameHallSummaryFragment fragment = new GameHallSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(teamTypeKey, teamType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_hall_summary;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }

    /**
     * Nothing is deferred to lazy loading; all setup happens in initData.
     */
    @Override
    protected void onLazyLoad() {
    }


    /**
     * Flag 0 to 3 picks SL, JQ, NN or JL; the chosen tab gets the select drawable and white text,
     * and the other three get the un_select drawable and #108FEA text. A flag outside 0 to 3
     * changes no style but is still passed to the manager.
     */
    private void selectTab(int flag) {
        switch (flag) {
            case 0:
                tv_red_sl.setBackgroundResource(R.drawable.shape_red_summary_select);
                tv_red_jq.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_nn.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_jl.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_sl.setTextColor(Color.parseColor("#FFFFFF"));
                tv_red_jq.setTextColor(Color.parseColor("#108FEA"));
                tv_red_nn.setTextColor(Color.parseColor("#108FEA"));
                tv_red_jl.setTextColor(Color.parseColor("#108FEA"));
                break;

            case 1:
                tv_red_jq.setBackgroundResource(R.drawable.shape_red_summary_select);
                tv_red_sl.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_nn.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_jl.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_jq.setTextColor(Color.parseColor("#FFFFFF"));
                tv_red_sl.setTextColor(Color.parseColor("#108FEA"));
                tv_red_nn.setTextColor(Color.parseColor("#108FEA"));
                tv_red_jl.setTextColor(Color.parseColor("#108FEA"));
                break;

            case 2:
                tv_red_nn.setBackgroundResource(R.drawable.shape_red_summary_select);
                tv_red_sl.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_jq.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_jl.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_nn.setTextColor(Color.parseColor("#FFFFFF"));
                tv_red_jq.setTextColor(Color.parseColor("#108FEA"));
                tv_red_sl.setTextColor(Color.parseColor("#108FEA"));
                tv_red_jl.setTextColor(Color.parseColor("#108FEA"));
                break;

            case 3:
                tv_red_jl.setBackgroundResource(R.drawable.shape_red_summary_select);
                tv_red_sl.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_nn.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_jq.setBackgroundResource(R.drawable.shape_red_summary_un_select);
                tv_red_jl.setTextColor(Color.parseColor("#FFFFFF"));
                tv_red_sl.setTextColor(Color.parseColor("#108FEA"));
                tv_red_nn.setTextColor(Color.parseColor("#108FEA"));
                tv_red_jq.setTextColor(Color.parseColor("#108FEA"));
                break;
        }
        // The index must match the fragments list order; for example, tapping tv_red_nn passes 2,
        // which is the third page added, "NN".
        pagerAdapter.setFragments(flag);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            teamType = getArguments().getString(teamTypeKey);
        }
        // The constant is on the left so a null teamType simply fails both tests; any value other
        // than "room" or "group" leaves the list empty.
        if ("room".equals(teamType)) {
            fragments.add(GameRedSummaryDetailFragment.newInstance("SL"));
            fragments.add(GameRedSummaryDetailFragment.newInstance("JQ"));
            fragments.add(GameRedSummaryDetailFragment.newInstance("NN"));
            fragments.add(GameRedSummaryDetailFragment.newInstance("JL"));
        } else if ("group".equals(teamType)) {
            fragments.add(GameTeamSummaryDetailFragment.newInstance("SL"));
            fragments.add(GameTeamSummaryDetailFragment.newInstance("JQ"));
            fragments.add(GameTeamSummaryDetailFragment.newInstance("NN"));
            fragments.add(GameTeamSummaryDetailFragment.newInstance("JL"));
        }
        // The child fragment manager nests the detail pages inside this fragment, in the
        // fl_detail_content container.
        pagerAdapter = new FragmentChangeManager(getChildFragmentManager(), R.id.fl_detail_content, fragments);
        // The screen opens on the SL tab.
        selectTab(0);
    }

    /**
     * Butter Knife wires this handler to all four tabs through the generated binding class.
     */
    @OnClick({R.id.tv_red_sl, R.id.tv_red_nn, R.id.tv_red_jq, R.id.tv_red_jl})
    public void onViewClicked(View view) {
        // The ids map to list positions, not to declaration order: NN goes to 2 and JQ goes to 1
        // because the pages were added as SL, JQ, NN, JL.
        switch (view.getId()) {
            case R.id.tv_red_sl:
                selectTab(0);
                break;
            case R.id.tv_red_nn:
                selectTab(2);
                break;
            case R.id.tv_red_jq:
                selectTab(1);
                break;
            case R.id.tv_red_jl:
                selectTab(3);
                break;
        }
    }
}

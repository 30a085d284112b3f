/*
 * Shows a team's red-pack record screen as two switchable pages, a summary page and a detail page.
 * Both pages are created from the team id and game type in the arguments. A CommonTabLayout shows
 * the titles, and a FragmentChangeManager changes which page is visible in the fl_content
 * container when a tab is selected. No presenter is created, and the top bar's left view pops the
 * page.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import java.util.ArrayList;

/**
 * Title: TeamRedPackRecordFragment  .
 * -----------------
 * Description:  记录主界面.
 */
public class TeamRedPackRecordFragment extends BaseMvpFragment2 {
    private static final String EXTRA_TEAM_ID = "KEY_TEAM_ID";
    private static final String EXTRA_TEAM_GAME_TYPE = "KEY_TEAM_GAME_TYPE";
    /**
     * Titles pair with pages by position: index 0 labels the summary page and index 1 the detail
     * page, so both lists must keep the same order.
     */
    String tabTitles[] = {
            "红包汇总", "红包明细"
    };

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.top_bar)
    TopBar topBar;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String teamId = "";
    private String gameType = "";


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and nothing in this class calls one.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_red_pack_record;
    }

    @Override
    protected void initData() {
        topBar.setTitle("数据汇总");
        topBar.getLeftView().setOnClickListener(v -> {
            // Back closes this page.
            pop();
        });
        // Without arguments, both values stay empty strings and are still passed to the pages.
        if (getArguments() != null) {
            teamId = getArguments().getString(EXTRA_TEAM_ID);
            gameType = getArguments().getString(EXTRA_TEAM_GAME_TYPE);
        }
        // This order must match tabTitles, because tab i shows fragments.get(i).
        fragments.add(TeamRedPackSummaryFragment.newInstance(teamId, gameType));
        fragments.add(TeamRedPackDetailFragment.newInstance(teamId, gameType));

        final ArrayList<CustomTabEntity> tabTitleList = new ArrayList<>();

        for (int i = 0; i < tabTitles.length; i++) {
            // A final copy of i lets the anonymous class capture it, so each entity reports its
            // own title.
            final int index = i;
            tabTitleList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitles[index];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }

        // The manager is created before the tab listener is set because the listener calls it.
        pagerAdapter = new FragmentChangeManager(getChildFragmentManager(), R.id.fl_content, fragments);
        mTabLayout.setTabData(tabTitleList);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the tab layout's current tab and shows its page.
                mTabLayout.setCurrentTab(position);
                pagerAdapter.setFragments(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @Override
    protected void initListener() {

    }

    /**
     * Assigned once in initData and used by the tab listener to switch pages.
     */
    FragmentChangeManager pagerAdapter;


    /**
     * 创建界面
     *
     * @param teamId
     * @param gameType
     * @return
     */
    public static TeamRedPackRecordFragment newInstance(String teamId, String gameType) {
        // Both values go into the arguments; initData reads them and passes them to both pages.
        TeamRedPackRecordFragment fragment = new TeamRedPackRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TEAM_ID, teamId);
        bundle.putString(EXTRA_TEAM_GAME_TYPE, gameType);
        fragment.setArguments(bundle);
        return fragment;
    }

}

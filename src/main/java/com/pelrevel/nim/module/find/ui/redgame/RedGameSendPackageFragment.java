/*
 * Hosts the red-packet send screen. Depending on which pack lists the room config holds, it builds
 * one or two tabbed pages, for single-thunder and multi-thunder packets, each given the same
 * config. A page that sends successfully calls onPacketSent, which stores the returned entity as
 * this fragment's result and pops back. The back icon also pops, with no result. The fragment has
 * no presenter.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.api.result.entity.RedGameSendRedPackageEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.TabPagerAdapter;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import java.util.ArrayList;

public class RedGameSendPackageFragment extends BaseMvpFragment2 {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * ROOM_CONFIG_KEY is the only key initView reads. TYPE_KEY and TEAM_ID_KEY are written by
     * newTeamInstance, and ENTITY_KEY names the result entity.
     */
    public static final String ROOM_CONFIG_KEY = "KEY_RED_GAME_ROOM_CONFIG";
    public static final String ENTITY_KEY = "KEY_RED_GAME_ENTITY";
    public static final String TEAM_ID_KEY = "KEY_TEAM_ID";
    public static final String TYPE_KEY = "KEY_TYPE";

    /**
     * initView fills tabTitles and pages in matching order, and setupViewPager relies on both
     * having the same length.
     */
    private String[] tabTitles;
    private ArrayList<Fragment> pages = new ArrayList<>();
    private GameRedPackageConfigEntity roomConfig;

    private void setupViewPager() {
        // With at most two pages, a limit of one keeps both page fragments alive while the user
        // switches tabs.
        mViewpager.setOffscreenPageLimit(1);
        TabPagerAdapter adapter = new TabPagerAdapter(pages, getChildFragmentManager());
        mViewpager.setAdapter(adapter);
        // setupWithViewPager repopulates the tabs from the adapter, replacing those added in
        // initView, so the titles are set afterwards by index.
        mTabLayout.setupWithViewPager(mViewpager);
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }

    }


    public static RedGameSendPackageFragment newInstance(GameRedPackageConfigEntity configEntity) {
        Bundle arg = new Bundle();
        arg.putSerializable(ROOM_CONFIG_KEY, configEntity);
        RedGameSendPackageFragment fragment = new RedGameSendPackageFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Stores a type and a team id but no room config, so initView finds no config and adds no
     * pages.
     */
    public static RedGameSendPackageFragment newTeamInstance(int type, String team_id) {
        Bundle arg = new Bundle();
        arg.putInt(TYPE_KEY,type);
        arg.putString(TEAM_ID_KEY,team_id);
        RedGameSendPackageFragment fragment = new RedGameSendPackageFragment();
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_game_send;
    }


    @Override
    protected void onFragmentReady() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            roomConfig = (GameRedPackageConfigEntity) getArguments().getSerializable(ROOM_CONFIG_KEY);
            if (roomConfig != null) {
                // When both lists have items, the single page goes at index 0 and the multi page
                // at index 1.
                if (roomConfig.getPackSingleList() != null && roomConfig.getPackSingleList().size() > 0 && roomConfig.getPackManyList() != null && roomConfig.getPackManyList().size() > 0) {

                    tabTitles = new String[]{"单雷红包", "多雷红包"};
                    pages.add(RedGameSendChanLeiFragment.newInstance(roomConfig));
                    mTabLayout.addTab(mTabLayout.newTab());
                    pages.add(RedGameSendDoreFragment.newInstance(roomConfig));
                    mTabLayout.addTab(mTabLayout.newTab());

                } else if (roomConfig.getPackSingleList() != null && roomConfig.getPackSingleList().size() > 0 && (roomConfig.getPackManyList() == null || roomConfig.getPackManyList().size() == 0)) {

                    tabTitles = new String[]{"单雷红包"};
                    pages.add(RedGameSendChanLeiFragment.newInstance(roomConfig));
                    mTabLayout.addTab(mTabLayout.newTab());


                } else if (roomConfig.getPackManyList() != null && roomConfig.getPackManyList().size() > 0) {
                    // Only the many list has items.
                    tabTitles = new String[]{"多雷红包"};
                    pages.add(RedGameSendDoreFragment.newInstance(roomConfig));
                    mTabLayout.addTab(mTabLayout.newTab());

                } else {
                    // Neither list has items: nothing is added and tabTitles stays null, so the
                    // pager is never set up.
                    Log.d("print", "init: ");
                }
                // Runs only when a page was added, after pages and titles have been filled.
                if (tabTitles != null) {
                    setupViewPager();
                }
            }

        }
    }


    @Override
    public void onDestroyView() {
        hideSoftInput();
        super.onDestroyView();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Closes the screen with no fragment result.
            pop();
        }


    }

    /**
     * Called by a child page after a successful send. The entity goes under ENTITY_KEY with result
     * code -1, then pop closes this screen.
     */
    public void onPacketSent(RedGameSendRedPackageEntity redGameSendRedPackageEntity) {
        hideSoftInput();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ENTITY_KEY, redGameSendRedPackageEntity);
        setFragmentResult(-1, bundle);
        pop();
    }

}

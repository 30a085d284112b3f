/*
 * Builds the send page for a team's red-pack game, choosing its tab pages from which pack lists
 * the game config holds. initData reads a team id and an optional config entity from the
 * arguments, asks the presenter for the config, and builds pages from the argument entity if there
 * is one. onEntityLoaded rebuilds the pages from the presenter's reply. Each build fills fragments
 * and tabTitles in the same order, then initViewPager installs the pages and labels the tabs by
 * index. finishWithResult hands the chosen packet and game type back to the caller in a result
 * bundle.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.nim.api.result.entity.TeamRedGameSendRedPackageEntity;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.TabPagerAdapter;
import com.pelrevel.nim.mvp.chat.presenter.packgame.TeamRedPackGameMineClearancePresenter;
import com.pelrevel.nim.mvp.chat.view.TeamRedPackGameMineClearanceView;

import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;

public class TeamRedPackGameMineClearanceFragment extends BaseMvpFragment2<TeamRedPackGameMineClearancePresenter> implements TeamRedPackGameMineClearanceView {

    /**
     * Argument key for the team id; newInstance writes it and initData reads it back.
     */
    private static final String EXTRA_TEAM_ID = "KEY_TEAM_ID";

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Argument key for a serialized TeamRedpackGameEntity. newInstance does not set it, so a
     * fragment made there starts with no gameEntity and gets its tabs only when onEntityLoaded
     * runs.
     */
    public static final String EXTRA_TEAM_CONFIG_ENTITY = "KEY_TEAM_CONFIG_ENTITY";

    private TeamRedpackGameEntity gameEntity;

    private String teamId = "";
    /**
     * Pages for the view pager. Their order must match tabTitles, because initViewPager labels tab
     * i with tabTitles[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles;

    @Override
    protected TeamRedPackGameMineClearancePresenter createPresenter() {
        return new TeamRedPackGameMineClearancePresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_game_send;
    }

    @Override
    protected void initData() {
        // Without arguments, teamId stays the empty string and the config request below is still
        // sent with it.
        if (getArguments() != null) {
            teamId = getArguments().getString(EXTRA_TEAM_ID);
            gameEntity = (TeamRedpackGameEntity) getArguments().getSerializable(EXTRA_TEAM_CONFIG_ENTITY);
        }
        // The config is requested even when an entity came in the arguments. A reply reaches
        // onEntityLoaded, which clears and rebuilds the pages.
        presenter.loadGameConfig(teamId);

        if (gameEntity != null) {
            // Both lists non-empty gives two pages with the ChanLei page first. Only the single
            // list non-empty gives the ChanLei page alone. Whenever the single list is null or
            // empty, the else branch gives only the Dore page, even when the many list is empty
            // too.
            if (gameEntity.getPackSingleList() != null && gameEntity.getPackSingleList().size() > 0 && gameEntity.getPackManyList() != null && gameEntity.getPackManyList().size() > 0) {
                tabTitles = new String[]{
                        "单雷红包",
                        "多雷红包"
                };
                fragments.add(TeamRedGameSendChanLeiFragment.newInstance(gameEntity, teamId));
                mTabLayout.addTab(mTabLayout.newTab());
                fragments.add(TeamRedGameSendDoreFragment.newInstance(gameEntity, teamId));
                mTabLayout.addTab(mTabLayout.newTab());
            } else if (gameEntity.getPackSingleList() != null && gameEntity.getPackSingleList().size() > 0 && (gameEntity.getPackManyList() == null || gameEntity.getPackManyList().size() == 0)) {
                tabTitles = new String[]{
                        "单雷红包"
                };
                fragments.add(TeamRedGameSendChanLeiFragment.newInstance(gameEntity, teamId));
                mTabLayout.addTab(mTabLayout.newTab());
            } else if (gameEntity.getPackManyList() == null && (gameEntity.getPackManyList() != null && gameEntity.getPackManyList().size() < 0 || gameEntity.getPackSingleList() != null) && gameEntity.getPackSingleList().size() != 0) {
                Log.d("print", "init: ");
            } else {
                tabTitles = new String[]{
                        "多雷红包"
                };
                fragments.add(TeamRedGameSendDoreFragment.newInstance(gameEntity, teamId));
                mTabLayout.addTab(mTabLayout.newTab());
            }
            initViewPager();
        }
    }

    @Override
    protected void initListener() {

    }

    private void initViewPager() {
        // A limit of one keeps the neighbouring page alive, so with at most two pages both stay
        // created while the user switches tabs.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(new TabPagerAdapter(fragments, getChildFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter and replaces the ones added in the
        // branches, so the titles are applied after it.
        mTabLayout.setupWithViewPager(mViewpager);

        // Assumes tabTitles.length equals the page count; a longer array would make getTabAt
        // return null here.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    /**
     * Only the team id is stored, so the page list comes from the presenter's config reply.
     */
    public static TeamRedPackGameMineClearanceFragment newInstance(String teamId) {
        Bundle bundle = new Bundle();
        TeamRedPackGameMineClearanceFragment teamFragment = new TeamRedPackGameMineClearanceFragment();
        // Written with putSerializable but read with getString; a String value works with both.
        bundle.putSerializable(EXTRA_TEAM_ID, teamId);
        teamFragment.setArguments(bundle);
        return teamFragment;
    }


    @Override
    public void onEntityLoaded(TeamRedpackGameEntity entity) {
        if (entity != null) {
            // Clearing first makes a reply replace any pages built from the argument entity
            // instead of adding to them.
            fragments.clear();
            // Same choice as in initData: two pages, the ChanLei page alone, or the Dore page
            // alone when the single list is null or empty.
            if (entity.getPackSingleList() != null && entity.getPackSingleList().size() > 0 && entity.getPackManyList() != null && entity.getPackManyList().size() > 0) {
                tabTitles = new String[]{
                        "单雷红包",
                        "多雷红包"
                };
                fragments.add(TeamRedGameSendChanLeiFragment.newInstance(entity, teamId));
                mTabLayout.addTab(mTabLayout.newTab());
                fragments.add(TeamRedGameSendDoreFragment.newInstance(entity, teamId));
                mTabLayout.addTab(mTabLayout.newTab());
            } else if (entity.getPackSingleList() != null && entity.getPackSingleList().size() > 0 && (entity.getPackManyList() == null || entity.getPackManyList().size() == 0)) {
                tabTitles = new String[]{
                        "单雷红包"
                };
                fragments.add(TeamRedGameSendChanLeiFragment.newInstance(entity, teamId));
                mTabLayout.addTab(mTabLayout.newTab());
            } else if (entity.getPackManyList() == null && (entity.getPackManyList() != null && entity.getPackManyList().size() < 0 || entity.getPackSingleList() != null) && entity.getPackSingleList().size() != 0) {
                Log.d("print", "init: ");

            } else {

                tabTitles = new String[]{
                        "多雷红包"
                };
                fragments.add(TeamRedGameSendDoreFragment.newInstance(entity, teamId));
                mTabLayout.addTab(mTabLayout.newTab());
            }

            initViewPager();
        }
    }


    /**
     * Packs the packet entity and game type under fixed keys, sets RESULT_OK and closes the page.
     * An exception from any of these steps is caught and dropped.
     */
    public void finishWithResult(TeamRedGameSendRedPackageEntity redGameSendRedPackageEntity, String gameType) {
        try {
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_TEAM_RED_PACK_GAME_SEND_ENTITY", redGameSendRedPackageEntity);
            bundle.putString("KEY_TEAM_RED_PACK_GAME_TYPE", gameType);
            setResult(Activity.RESULT_OK, bundle);
            finish();
        } catch (Exception e) {

        }
    }

    @Override
    public void onGameTypeSelected(String gameType) {
        // The selected type is only shown as a toast before the page closes; nothing is returned
        // to the caller on this path.
        showToast(gameType);
        finish();
    }

    @Override
    public void onDestroyView() {
        // The keyboard is hidden before the base class tears down the view.
        hideKeyboard();
        super.onDestroyView();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // iv_back is the only view bound to this handler.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }


}

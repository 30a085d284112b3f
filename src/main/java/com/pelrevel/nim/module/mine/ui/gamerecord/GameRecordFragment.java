/*
 * Top-level game summary screen with a top bar, a status-bar spacer and a four-tab CommonTabLayout
 * that switches among the total-profit page, the "room" and "group" hall pages and the small-game
 * page, all hosted in fl_content. initData reads the home-page flag, then either disables back or
 * wires the bar's left view to BackClickListener. On KitKat or later it sizes the spacer, then
 * builds the pages and the TabEntry items in the same order as titles. The FragmentChangeManager
 * is created before the tab data and the TabSelectListener are attached.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;

/**
 * 记录
 */
public class GameRecordFragment extends BaseMvpFragment2 {

    /**
     * Bundle key for the home-page flag, written by newHomeInstance and read in initData.
     */
    private static final String homePageKey = "KEY_IS_HOME_PAGE";

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.status_bar_view)
    View mStatusBar;

    /**
     * Its length sets how many tab entries are built, and its order must match the fragments list.
     */
    String[] titles = {"总盈亏", "红包大厅", "群游戏", "小游戏"};

    /**
     * When true, back navigation is disabled; it stays false when the argument is absent.
     */
    public boolean homePage;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Created in initData over fl_content and holds the four pages in tab order.
     */
    FragmentChangeManager pagerAdapter;

    /**
     * The bundle is empty, so getBoolean in initData yields false and the back button is active.
     */
    public static GameRecordFragment newInstance() {
        GameRecordFragment fragment = new GameRecordFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GameRecordFragment newHomeInstance(boolean isHomePage) {
        Bundle bundle = new Bundle();
        GameRecordFragment fragment = new GameRecordFragment();
        bundle.putBoolean(homePageKey, isHomePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_summary_record;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            homePage = getArguments().getBoolean(homePageKey);
        }
        topBar.setTitle("游戏汇总");
        // On the home page there is no screen to return to, so back is disabled instead of wiring
        // the left view.
        if (homePage) {
            setBackEnabled(false);
        } else {
            topBar.getLeftView().setOnClickListener(new BackClickListener(this));

        }
        // On KitKat and later the spacer is made visible and given the status-bar height from
        // ScreenUtil; on older versions it keeps whatever visibility the layout defines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mStatusBarLayoutParams = mStatusBar.getLayoutParams();
            mStatusBarLayoutParams.height = ScreenUtil.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(mStatusBarLayoutParams);
        }
        // Page order here is the tab order: 0 total profit, 1 red-packet hall ("room"), 2 group
        // games ("group"), 3 small games.
        fragments.add(TotalProfitSummaryFragment.newInstance());
        fragments.add(GameHallSummaryFragment.newInstance("room"));
        fragments.add(GameHallSummaryFragment.newInstance("group"));
        fragments.add(GameSmallSummaryFragment.newInstance());
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // One TabEntry per title, each given this fragment and its index.
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntry(this, i));
        }
        pagerAdapter = new FragmentChangeManager(getChildFragmentManager(), R.id.fl_content, fragments);
        // The manager already exists at this point, so a selection event from the tab layout has
        // pages to switch between.
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new TabSelectListener(this));
    }
}

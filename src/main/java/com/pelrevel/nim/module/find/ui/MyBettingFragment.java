/*
 * Hosts three child list fragments for one id in a ViewPager, with a tab strip and a titled top
 * bar. initView passes the id from its arguments to each child's newInstance and installs the
 * pager adapter with the child fragment manager. It then links the tabs to the pager and sets the
 * tab texts from tabTitles by position. It has no presenter of its own.
 */
package com.pelrevel.nim.module.find.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.TabPagerAdapter;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.base.BasePresenter;

import java.util.ArrayList;

public class MyBettingFragment extends BaseMvpFragment2 {
    private static final String ARG_KEY = "KEY_ID";
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Titles are matched by position, so their order must follow the order in which fragments are
     * added in initView.
     */
    private String[] tabTitles = {"今日未结算", "今日已结算","历史结算"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String id ="";

    public static MyBettingFragment newInstance(String id) {
        Bundle args = new Bundle();
        MyBettingFragment fragment = new MyBettingFragment();
        args.putString(ARG_KEY, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_betting;
    }

    @Override
    protected void initView() {
        topBar.setTitle("历史投注记录");
        topBar.getBackView().setOnClickListener(new MyBettingBackListener(this));
        if (getArguments() != null) {
            id = getArguments().getString(ARG_KEY);
        }

        fragments.add(NoSettlementFragment.newInstance(id));
        mTabLayout.addTab(mTabLayout.newTab());
        fragments.add(TodaySettledFragment.newInstance(id));
        mTabLayout.addTab(mTabLayout.newTab());
        fragments.add(HistoryOrderFragment.newInstance(id));
        mTabLayout.addTab(mTabLayout.newTab());
        // A limit of 3 with three pages keeps every page alive while switching tabs.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(new TabPagerAdapter(fragments,getChildFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the pager, so the titles must be set after
        // this call.
        mTabLayout.setupWithViewPager(mViewpager);
        // getTabAt returns null past the last tab, so tabTitles must not be longer than the number
        // of tabs the pager produces.
        for(int i = 0;i<tabTitles.length;i++){
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}

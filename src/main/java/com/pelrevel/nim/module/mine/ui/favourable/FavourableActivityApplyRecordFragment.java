/*
 * Hosts the apply-record screen for favourable activities. initView sets up the top bar and
 * creates two child fragments, one for pending records and one for handled records. It adds a tab
 * for each, puts the fragments in the ViewPager through TabPagerAdapter, and links the tabs to the
 * pager. The screen has no presenter, so createPresenter returns null.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.TabPagerAdapter;

import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;

public class FavourableActivityApplyRecordFragment extends BaseMvpFragment2 {
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Titles are matched to tabs by index, so this order must follow the order in which the
     * fragments are added.
     */
    private String[] tabTitles = {"申请中", "已处理"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static FavourableActivityApplyRecordFragment newInstance() {
        return new FavourableActivityApplyRecordFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favourable_activity_apply;
    }

    @Override
    protected void initView() {
        topBar.getBackView().setOnClickListener(new RecordBackListener(this));
        topBar.setTitle("申请记录");

        fragments.add(FavourableApplyRecordingFragment.newInstance());
        tabLayout.addTab(tabLayout.newTab());
        fragments.add(FavourableApplyRecordedFragment.newInstance());
        tabLayout.addTab(tabLayout.newTab());
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new TabPagerAdapter(fragments, getChildFragmentManager()));
        // setupWithViewPager repopulates the tabs from the pager, so the titles are set only after
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt returns null past the last tab, so tabTitles must not be longer than fragments.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}

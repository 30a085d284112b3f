/*
 * Shows help as tabs, one page per help type. initViews asks the presenter for the types, or
 * closes the screen when there is no presenter. onHelpTypesLoaded creates a HelpListFragment per
 * type, gives them to a pager adapter and links the tab strip to the pager with the type names as
 * titles. A null or empty type list shows the empty layout, and a failed load shows a toast and
 * closes the screen.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrevel.nim.api.result.entity.RedGameHelpTypeEntity;
import com.pelrevel.nim.mvp.find.presenter.RedGameHelpPresenter;
import com.pelrevel.nim.mvp.find.view.RedGameHelpView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.ArticlePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.pelrevel.library.base.BaseMvpFragment2;

public class RedGameHelpFragment extends BaseMvpFragment2<RedGameHelpPresenter> implements RedGameHelpView {

    /**
     * Page fragments in tab order, matched by index to the titles built in onHelpTypesLoaded.
     */
    private ArrayList<Fragment> pageFragments = new ArrayList<>();

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewpager;

    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;

    @Override
    protected int layoutId() {
        return R.layout.fragment_red_game_help;
    }

    @Override
    protected RedGameHelpPresenter createPresenter() {
        return new RedGameHelpPresenter(this,this);
    }

    @Override
    protected void initViews() {
        if (mPresenter != null) {
            mPresenter
                    .loadHelpTypes()
                    ;
        }else{
            pop();
        }
    }

    public static RedGameHelpFragment newInstance() {
        Bundle bundle = new Bundle();

        RedGameHelpFragment fragment = new RedGameHelpFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void onHelpTypesLoaded(List<RedGameHelpTypeEntity> types) {
        if(types != null){
            if(types.size() > 0){
                // titles and pageFragments are filled in one loop, so tab i shows the name of the
                // type whose id page i was created with; three types give three titles and three
                // pages.
                String[] titles = new String[types.size()];
                if (pageFragments == null) {
                    pageFragments = new ArrayList<>();
                }
                // Cleared before refilling so a repeated call does not append a second set of
                // pages.
                pageFragments.clear();
                for(int i = 0; i < types.size(); i++){
                    titles[i] = types.get(i).getName();
                    pageFragments.add(HelpListFragment.newInstance(types.get(i).getId()));
                }
                // Keeps one page on each side of the current one alive.
                mViewpager.setOffscreenPageLimit(1);
                // Uses the child fragment manager because the pages live inside this fragment.
                ArticlePagerAdapter mAdapter = new ArticlePagerAdapter(getChildFragmentManager(), pageFragments);
                mViewpager.setAdapter(mAdapter);
                // Called after setAdapter so the pager already has its pages when the tabs are
                // attached.
                mTabLayout.setViewPager(mViewpager, titles);
            }else{
                // An empty list hides the content and error layouts and shows the empty one, the
                // same as a null list below.
                mLayoutContent.setVisibility(View.GONE);
                mLayoutError.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
            }
        }else{
            mLayoutContent.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        // A failed type load leaves no tabs to show, so the screen closes after the toast.
        showToast(msg);
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                pop();
                break;
        }
    }
}

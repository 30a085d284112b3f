/*
 * Shows article categories as tabs over a ViewPager, with one ArticleListFragment per category.
 * onViewInited and the retry button ask ArticlePresenter for the categories. The presenter reports
 * back through showLoading, showError and showArticleTypes, which switch between the content,
 * error and empty layouts. showArticleTypes builds the pages and tab titles, sets unread badges
 * and keeps the category list. decreaseUnreadCount later edits that same list and badge for a
 * single tab.
 */
package com.pelrevel.nim.module.find.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.ArticleType;
import com.pelrevel.nim.mvp.find.presenter.ArticlePresenter;
import com.pelrevel.nim.mvp.find.view.ArticleView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.ArticlePagerAdapter;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseMvpFragment2<ArticlePresenter> implements ArticleView {

    @BindView(R.id.status_bar_view)
    View mStatusBar;
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.layout_content)
    LinearLayout mLayoutContent;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    /**
     * Read from preferences under "keyname". The tab strip is made visible only when it equals
     * "wukongtest"; otherwise its layout visibility is kept.
     */
    String environment = "";
    List<ArticleType> articleTypes = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private final static String KEY_IS_HOME_PAGE = "KEY_IS_HOME_PAGE";
    /**
     * Set from the arguments in initData. True turns off swipe-back; false instead wires the top
     * bar's left view to TopBarClickListener.
     */
    public boolean isHomePage;


    /**
     * Puts no flag in the arguments, so getBoolean yields false and the page behaves as a non-home
     * page.
     */
    public static ArticleFragment newInstance() {
        Bundle args = new Bundle();
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ArticleFragment newInstance(boolean isHomePage) {
        Bundle args = new Bundle();
        ArticleFragment fragment = new ArticleFragment();
        args.putBoolean(KEY_IS_HOME_PAGE, isHomePage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        mTopBar.setTitle("看看");
        environment = (String) SharedPrefsUtil.get(getContext(), "keyname", "");
        if (environment.equals("wukongtest")) {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        if (getArguments() != null) {
            isHomePage = getArguments().getBoolean(KEY_IS_HOME_PAGE);
        }
        if (isHomePage) {
            setSwipeBackEnable(false);
        } else {
            mTopBar.getLeftView().setOnClickListener(new TopBarClickListener(this));
        }
        // On KitKat and later, the spacer view is shown and given the status bar height from
        // ScreenUtil, so the top bar sits below that area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtil.getStatusBarHeight(mContext);
            mStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onViewInited() {
        if (presenter != null) {
            presenter.loadArticleTypes();
        }
        // Requests the category load before enabling tab-click snapping; the result arrives later
        // through the view callbacks.
        mTabLayout.setSnapOnTabClick(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected ArticlePresenter createPresenter() {
        return new ArticlePresenter(this, this);
    }


    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        if (presenter != null) {
            presenter.loadArticleTypes();
        }
    }

    @Override
    public void showArticleTypes(List<ArticleType> articleTypes) {

        // 记录本次获取文章分类的时间
        SharedPrefsUtil.put(mContext, "ARTICLE_NO_READ", String.valueOf(System.currentTimeMillis()));
        // The fetch time is written even when the list is empty. A null or empty list shows only
        // the empty layout and keeps the earlier articleTypes.
        if (articleTypes != null && articleTypes.size() != 0) {
            this.articleTypes = articleTypes;
            String[] mTitles = new String[articleTypes.size()];
            // The page list is reused and cleared, and a new adapter is set every time, so a
            // reload replaces all pages rather than appending to them.
            if (fragments == null) {
                fragments = new ArrayList<>();
            }
            fragments.clear();
            for (int i = 0; i < articleTypes.size(); i++) {
                mTitles[i] = articleTypes.get(i).getTypeName();
                // Each page receives its category id and its tab index i.
                fragments.add(ArticleListFragment.newInstance(articleTypes.get(i).getId(), i));
            }
            ArticlePagerAdapter adapter = new ArticlePagerAdapter(getChildFragmentManager(), fragments);
            mViewPager.setAdapter(adapter);

            mTabLayout.setViewPager(mViewPager, mTitles);


            mLayoutContent.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.GONE);

            // Badges are set after setViewPager has built the tabs. For example, a count of 3
            // shows 3, while 0 or any negative count hides the badge.
            for (int i = 0; i < articleTypes.size(); i++) {
                int noReadCount = articleTypes.get(i).getArticleNotViewCount();
                if (noReadCount > 0) {
                    mTabLayout.showMsg(i, noReadCount);
                } else {
                    mTabLayout.hideMsg(i);
                }
            }
        } else {
            mLayoutContent.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all three state layouts, so nothing but the frame shows while loading.
     */
    @Override
    public void showLoading() {
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
    }

    /**
     * 设置减少某一项的未读文章数目
     *
     * @param position 显示在Tab的位置
     */
    public void decreaseUnreadCount(int position) {
        // Negative positions are ignored, and positions past the end of articleTypes make get
        // throw. Example: a count of 3 becomes 2 and stays shown, while a count of 1 or less is
        // set to 0 and hidden.
        if (position < 0) {
            return;
        }
        int unReadCount = articleTypes.get(position).getArticleNotViewCount();
        if (unReadCount > 1) {
            articleTypes.get(position).setArticleNotViewCount(unReadCount - 1);
            mTabLayout.showMsg(position, unReadCount - 1);
        } else {
            articleTypes.get(position).setArticleNotViewCount(0);
            mTabLayout.hideMsg(position);
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ArticlePresenter articlePresenter = presenter;
    }
}

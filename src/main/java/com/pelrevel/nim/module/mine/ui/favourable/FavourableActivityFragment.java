/*
 * Shows a paged list of favourable activities with pull-to-refresh and load-more, and switches
 * between loading, empty, error and content layouts. initViews builds the empty entries list and
 * an adapter that shares it, then loadData asks the presenter for page 0. The presenter answers
 * through the view callbacks, which merge each page into entries and pick the layout and the
 * load-more state from the list size and the reported total. The retry and refresh buttons restart
 * from page 0. Arguments built by newInstance(boolean) decide whether the screen acts as a home
 * page, which removes the back button and swipe-back.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.FavourableActivityListEntity;
import com.pelrevel.nim.mvp.mine.presenter.FavourableActivityPresenter;
import com.pelrevel.nim.mvp.mine.view.FavourableActivityView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.FavourableActivityAdapter;
import com.pelrevel.nim.widget.LoadMoreView;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class FavourableActivityFragment extends BaseMvpFragment2<FavourableActivityPresenter> implements FavourableActivityView {

    public static FavourableActivityFragment newInstance() {
        return new FavourableActivityFragment();
    }

    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;
    @BindView(R.id.rv_favorable)
    RecyclerView rv_favorable;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    FavourableActivityAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and not reassigned after
     * initViews, so the adapter shows each change once notifyDataSetChanged runs.
     */
    List<FavourableActivityListEntity> entries;
    @BindView(R.id.status_bar_view)
    View mStatusBar;

    //是否作为首页显示
    private static final String homePageKey = "KEY_IS_HOME_PAGE";
    /**
     * Stays false for instances from the no-argument newInstance, since they carry no arguments
     * bundle to read.
     */
    public boolean isHomePage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favourable_activity;
    }

    @Override
    protected FavourableActivityPresenter createPresenter() {
        return new FavourableActivityPresenter(this, this);
    }

    @Override
    protected void initViews() {
        // getArguments is null for instances made by newInstance(), so the flag only changes when
        // the Bundle variant was used.
        if (getArguments() != null)
            isHomePage = getArguments().getBoolean(homePageKey);

        topBar.setTitle("优惠活动");
        // A home-page instance gets no back button and cannot be swiped away; the right-side
        // record button is added in both cases.
        if (isHomePage) {
            setSwipeBackEnable(false);
        } else {
            topBar.addLeftBackButton().setOnClickListener(new BackClickListener(this));
        }
        topBar.addRightTextButton("申请记录", R.id.topbar_item_right_text1)
                .setOnClickListener(new ApplyClickListener(this));

        // From KITKAT up, the placeholder view is shown and sized to the actual status bar height;
        // on older versions its visibility from the layout is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtil.getStatusBarHeight(mActivity);
            mStatusBar.setLayoutParams(layoutParams);
        }
        entries = new ArrayList<>();
        rv_favorable.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is handed the entries list itself, so filling entries later is what
        // populates the RecyclerView.
        adapter = new FavourableActivityAdapter(entries);
        rv_favorable.setAdapter(adapter);
        refreshLayout.setPtrHandler(new ActivityRefreshHandler(this));
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new ActivityLoadMoreListener(this), rv_favorable);
        adapter.setOnItemClickListener(new ActivityItemClickListener(this));
    }

    @Override
    protected void loadData() {
        // With a null presenter nothing is requested, so no callback ever changes the layouts.
        if (mPresenter != null)
            mPresenter.requestList(0);
    }

    /**
     * Stores the home-page flag under homePageKey, and initViews reads it back; the arguments are
     * set here before the instance is returned.
     */
    public static FavourableActivityFragment newInstance(boolean isHomePage) {
        Bundle bundle = new Bundle();
        FavourableActivityFragment instance = new FavourableActivityFragment();
        bundle.putBoolean(homePageKey, isHomePage);
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Each of the four show methods makes exactly one of the loading, empty and error layouts or
     * the refresh layout visible and hides the rest.
     */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                if (mPresenter != null)
                    mPresenter.requestList(0);
                break;
        }
    }

    @Override
    public void onRequestStart() {
        if (entries.size() == 0)
            showLoading();
    }

    @Override
    public void onListLoaded(List<FavourableActivityListEntity> entities, int pageNum, int total) {
        if (entities != null) {
            if (pageNum == 0) entries.clear();
            if (entries != null) entries.addAll(entities);
            adapter.notifyDataSetChanged();
            if (entries.size() == 0) {
                showEmpty();
            } else {
                showContent();
                if (entries.size() >= total)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void onRefreshComplete() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void onLoadError(String msg) {
        if (entries.size() == 0)
            showError();
        else
            showToast("加载失败～");
        adapter.loadMoreFail();
    }
}

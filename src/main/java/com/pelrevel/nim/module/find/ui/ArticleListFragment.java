/*
 * Shows a paged, pull-to-refresh list of articles for one type id, requesting pages through the
 * presenter and switching between loading, empty, error and content layouts from its callbacks.
 * initData builds the adapter over the shared articles list and requests the first page.
 * loadArticles records in loadMode whether a request refreshes or appends, and onArticlesLoaded
 * reads that mode to decide whether to clear the list first. The four show methods keep exactly
 * one state layout visible at a time.
 */
package com.pelrevel.nim.module.find.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.mvp.find.presenter.ArticleListPresenter;
import com.pelrevel.nim.mvp.find.view.ArticleListView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.ArticleAdapter;
import com.pelrevel.nim.widget.LoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：文章列表
 */
public class ArticleListFragment extends BaseMvpFragment<ArticleListPresenter> implements ArticleListView {
    private static final String TYPE_ID_KEY = "KEY_TYPEID";
    private static final String POS_KEY = "KEY_POS";
    /**
     * Sent as pageSize with every request.
     */
    private static final int PAGE_SIZE = 20;//每页20条数据

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    /**
     * Stays empty unless the arguments supply a type id; it is sent as typeId on every request.
     */
    private String typeId="";

    /**
     * Backing list shared with the adapter, so it is changed in place and the adapter notified
     * rather than the list being replaced.
     */
    List<ArticleInfo> articles;
    ArticleAdapter adapter;
    int position = -1;
    /**
     * Written by loadArticles and read by onArticlesLoaded, so a response is always handled
     * according to the mode of the most recent request.
     */
    private int loadMode = 0;//0-刷新,1-加载

    /**
     * Each of the four show methods makes one of loading, empty, error or refreshable content
     * visible and hides the other three.
     */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * Mode 0 restarts from row 0; any other mode appends from the current list size, e.g. with 40
     * articles held it sends startRow "40" and pageSize "20".
     */
    final void loadArticles(int mode){
        Map<String, String> params=new HashMap<>();
        params.put("typeId", typeId);
        if (mode==0){
            loadMode=0;
            params.put("startRow","0");
        }else {
            loadMode=1;
            params.put("startRow",articles.size()+"");
        }
        params.put("pageSize",PAGE_SIZE+"");
        mPresenter.getArticleList(params);
    }

    @Override
    protected void initData() {
        if (getArguments()!=null){
            typeId = getArguments().getString(TYPE_ID_KEY);
            position = getArguments().getInt(POS_KEY);
        }
        mList.setLayoutManager(new LinearLayoutManager(mActivity));
        articles=new ArrayList<>();
        adapter=new ArticleAdapter(articles);
        mRefreshLayout.setPtrHandler(new ArticleListRefreshListener(this));
        adapter.setOnItemClickListener(new ArticleItemClickListener(this));

        adapter.setLoadMoreView(new LoadMoreView());
        // Load-more starts enabled; onArticlesLoaded ends it with loadMoreEnd once the reported
        // total is reached.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new LoadMoreListener(this));
        mList.setAdapter(adapter);

        // The first page is requested as a refresh, so onLoadStart sees an empty list and shows
        // the loading layout.
        loadArticles(0);
    }

    /**
     * Retry from the error layout restarts from the first page instead of appending.
     */
    @OnClick(R.id.btn_retry)
    public void onViewClicked() {
        //重新加载
        loadArticles(0);
    }

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter(this,this);
    }

    @Override
    protected void onViewInited() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    public void onLoadStart() {

        // Full-screen loading appears only while nothing is shown; with articles on screen,
        // refresh and load-more keep the list visible.
        if (articles.size()==0){
            showLoading();
        }
    }

    @Override
    public void onArticlesLoaded(List<ArticleInfo> data,int size) {
        // Ends any pull-to-refresh animation whichever mode started the request.
        mRefreshLayout.finishRefresh();
        if (loadMode == 0) {
            articles.clear();
        }
        articles.addAll(data);
        adapter.notifyDataSetChanged();
        // size is taken as the total available: with a total of 45, holding 45 after the third
        // page ends load-more, while holding 40 keeps it open.
        if (articles.size() >= size) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // A refresh that returns no rows shows the empty layout.
        if (articles.size()==0){
            showEmpty();
        }else {
            showContent();
        }
    }

    @Override
    public void onLoadFailed() {
        mRefreshLayout.finishRefresh();
        // With nothing shown, a failure swaps to the error layout and its retry button; otherwise
        // the list stays and only the load-more footer reports the failure.
        if (articles.size()==0){
            showError();
        }else {
            adapter.loadMoreFail();
        }
    }

    /**
     * Packs the type id and position into the arguments that initData reads back.
     */
    public static ArticleListFragment newInstance(String typeId, int pos) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_ID_KEY, typeId);
        bundle.putInt(POS_KEY, pos);
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

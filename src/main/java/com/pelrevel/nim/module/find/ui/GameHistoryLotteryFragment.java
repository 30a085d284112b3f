/*
 * Shows a paged list of lottery records for one id, with loading, empty, error and content panels,
 * only one of which is visible at a time. initView reads the id from the arguments and builds the
 * adapter over lotteryRecords with a header row. It then hooks up back, pull-to-refresh and
 * load-more listeners and asks the presenter for page 0. The presenter reports back through
 * onLoadStart, onLotteryLoaded, onLoadFailed and finishRefresh, which change lotteryRecords in
 * place and pick the panel from its size.
 */
package com.pelrevel.nim.module.find.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.LotteryRecordEntity;
import com.pelrevel.nim.mvp.find.presenter.LotteryRecordPresenter;
import com.pelrevel.nim.mvp.find.view.LotteryRecordView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.LotteryRecordAddapter;
import com.pelrevel.nim.widget.CustomLoadMoreView;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class GameHistoryLotteryFragment
        extends BaseMvpFragment2<LotteryRecordPresenter>
        implements LotteryRecordView {

    /**
     * Argument key that newInstance writes the id under and initView reads it back from.
     */
    private static final String ARG_KEY = "KEY_ID";
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.list)
    RecyclerView mList;
    LotteryRecordAddapter adapter;

    /**
     * Shared by reference with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<LotteryRecordEntity> lotteryRecords;

    String id ="";

    public static GameHistoryLotteryFragment newInstance(String id) {
        Bundle args = new Bundle();
        GameHistoryLotteryFragment fragment = new GameHistoryLotteryFragment();
        args.putString(ARG_KEY, id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_history_lottery;
    }

    /** 创建列表头部 */
    private View createHeaderView() {
        return LayoutInflater.from(activity).inflate(R.layout.layout_game_histiory_head, null);
    }

    /** 显示加载中状态 */
    public void showLoading() {
        // The refresh layout wraps the list, so hiding it hides the records; each of these four
        // methods leaves exactly one panel visible.
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    /** 显示内容 */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    /** 显示空视图 */
    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    /** 显示错误视图 */
    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
        topBar.getBackView().setOnClickListener(new GameHistoryBackListener(this));
        topBar.setTitle("历史开奖记录");

        if (getArguments() != null) {
            id = getArguments().getString(ARG_KEY);
        }
        //配置列表
        mList.setLayoutManager(new LinearLayoutManager(context));

        lotteryRecords = new ArrayList<>();
        adapter =new LotteryRecordAddapter(lotteryRecords);

        // The header is added once and is not part of lotteryRecords, so it never counts toward
        // the empty check.
        adapter.addHeaderView(createHeaderView());

        mList.setAdapter(adapter);
        mRefreshLayout.setPtrHandler(new GameHistoryRefreshListener(this));

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new GameHistoryLoadMoreListener(this));

        if(presenter != null){
            presenter.loadLotteryRecords(id,0);
        }
    }

    @OnClick({R.id.btn_retry, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                if (presenter != null) {
                    // Both buttons restart from page 0, so a successful reply clears whatever was
                    // loaded before.
                    presenter.loadLotteryRecords(id, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected LotteryRecordPresenter createPresenter() {
        return new LotteryRecordPresenter(this,this);
    }

    @Override
    public void onLotteryLoaded(List<LotteryRecordEntity> list, int page, int totalcount) {
        // Page 0 replaces the list and later pages append to it. For example, page 0 with 10 items
        // and totalcount 25 leaves 10 < 25, so loadMoreComplete keeps paging on; a later page with
        // 15 items makes 25 >= 25, so loadMoreEnd stops it. A null list adds nothing, and if the
        // list is still empty the empty panel shows and load-more state is left as it was.
        if(page == 0){
            lotteryRecords.clear();
        }
        if(list!=null) {
            lotteryRecords.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if(lotteryRecords.size() == 0){
            showEmpty();
        }else{
            showContent();
            if(lotteryRecords.size() >= totalcount){
                adapter.loadMoreEnd();
            }else{
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadStart() {
        // Only an empty list gets the full-screen loading panel, so a refresh or a next page keeps
        // the existing records on screen.
        if (lotteryRecords.size() == 0) {
            showLoading();
        }
    }


    @Override
    public void finishRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void onLoadFailed() {
        // With records already shown, a failure becomes a toast instead of replacing them with the
        // error panel; loadMoreFail is called in both cases.
        if (lotteryRecords.size() == 0) {
            showError();
        }else {
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }

}

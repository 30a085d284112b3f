/*
 * Shows a paged list of betting records for one id and opens a detail dialog when a row is tapped.
 * initViews builds the list, wires pull-to-refresh and load-more, then asks the presenter for the
 * first page, always passing 1 as the third argument. The view callbacks onLoadStart,
 * onDataLoaded, onLoadError and onRefreshComplete then drive the screen. The entities list is the
 * state they share: offset 0 replaces it and other offsets append to it. Its size gives the next
 * offset and decides which of the loading, empty, error or content layouts is visible.
 */
package com.pelrevel.nim.module.find.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.MyBettingEntity;
import com.pelrevel.nim.logic.contract.presenter.BettingPresenter;
import com.pelrevel.nim.logic.contract.view.BettingRecordView;
import com.pelrevel.nim.dialog.OrderDetailDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.MyBettingAdapter;
import com.pelrevel.nim.widget.LoadMoreView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

//未结算
public class NoSettlementFragment extends BaseMvpFragment<BettingPresenter> implements BettingRecordView {
    /**
     * Bundle key under which newInstance stores the id and initViews reads it back.
     */
    private static final String argIdKey = "KEY_ID";

    /**
     * Id sent with every load request; it stays empty when the fragment has no arguments.
     */
    String targetId = "";
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_game_empty)
    LinearLayout mLayoutEmpty;

    /**
     * Records shown so far, in load order. The adapter is built on this list, and its size is the
     * offset for the next page.
     */
    List<MyBettingEntity> entities;
    MyBettingAdapter adapter;

    /**
     * Puts the id into the fragment arguments, so it is still there when Android recreates the
     * fragment.
     */
    public static NoSettlementFragment newInstance(String id) {
        Bundle args = new Bundle();
        NoSettlementFragment fragment = new NoSettlementFragment();
        args.putString(argIdKey, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_no_settlement;
    }

    @Override
    protected void initViews() {
        // A fresh list each time the views are built, so earlier records are dropped and the first
        // page is requested again at the end of this method.
        entities = new ArrayList<>();
        if (getArguments() != null) {
            targetId = getArguments().getString(argIdKey);
        }
        mList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyBettingAdapter(entities, 1);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes entities directly; no header view is added to this
                // adapter here.
                openDetail(entities.get(position));
            }
        });

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always restarts from offset 0, so onDataLoaded clears the list
                // before adding the new page.
                presenter.loadRecords(targetId, 0, 1);
            }
        });

        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page starts at the number of records already held: with 20 loaded, this
                // asks for offset 20.
                presenter.loadRecords(targetId, entities.size(), 1);
            }
        });
        presenter.loadRecords(targetId,0,1);
    }

    @Override
    protected void onViewInited() {

    }

    /**
     * Both buttons reload from offset 0; the null check skips the request when there is no
     * presenter.
     */
    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                if (presenter != null){
                    presenter.loadRecords(targetId,0,1);
                }
                break;
        }
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void onLoadStart() {
        // The full-screen loading layout appears only while nothing is listed, so a refresh or
        // load-more keeps the current rows on screen.
        if (entities.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onLoadError(int code, String message) {

        // With no rows, the error layout replaces the list; with rows already shown, a toast
        // reports the failure and the list stays.
        if (entities.size() == 0) {
            showError();
        } else {
            showToast("加载失败～");
        }
        // Puts the load-more footer into its failed state; this also runs when a refresh from
        // offset 0 fails.
        adapter.loadMoreFail();
    }

    @Override
    protected BettingPresenter createPresenter() {
        return new BettingPresenter(this, this);
    }

    private void openDetail(MyBettingEntity entity) {
        OrderDetailDialog dialog = new OrderDetailDialog(activity);
        dialog.bind(entity);
        dialog.show();
    }

    @Override
    public void onDataLoaded(List<MyBettingEntity> entities, int offset, int total) {
        // Offset 0 means a first page or a refresh, so the old rows are cleared before the new
        // ones are added.
        if (offset == 0){
            this.entities.clear();
        }
        // A null page adds nothing but still reaches the layout checks below, so a null first page
        // shows the empty layout.
        if(entities != null){
            this.entities.addAll(entities);
        }
        adapter.notifyDataSetChanged();
        if(this.entities.size() == 0){
            showEmpty();
        }else {
            showContent();
            // Load-more is switched off once the held count reaches the total: 40 of 45 keeps it
            // on, 45 of 45 ends it. A total of 0 or less with rows present also ends it.
            if(this.entities.size()  >= total){
                adapter.loadMoreEnd();
            }else {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * Each of the four show methods makes exactly one of the loading, empty, error and list
     * containers visible and hides the other three.
     */
    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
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

    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Lists the user's orders in a vertical list, ten per page, loaded through MineOrderPresenter,
 * which reports back through the MineOrderView callbacks implemented here. initData reads the user
 * id, sets up the adapter, pull-to-refresh and load-more, then asks for page 0. The loading, data
 * and error callbacks choose one of four panes and tell the adapter whether more pages remain. The
 * retry and refresh buttons reset the page index and load again.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.MineOrderEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.MineOrderAdapter;
import com.pelrevel.nim.mvp.mine.presenter.impl.MineOrderPresenter;
import com.pelrevel.nim.mvp.mine.view.MineOrderView;
import com.pelrevel.nim.widget.LoadMoreView;

import com.pelrevel.library.base.BaseFragment;
import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class MineOrderFragment extends BaseMvpFragment<MineOrderPresenter> implements MineOrderView{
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
    @BindView(R.id.tv_content)
    TextView tv_content;
    MineOrderAdapter adapter;
    /**
     * newInstance stores the user id under this key and initData reads it back.
     */
    private static final String userIdKey = "USER_ID";
    List<MineOrderEntity> orders;
    String userId;
    /**
     * Page size and current page passed to loadOrders.
     */
    int pageSize = 10;
    int pageIndex = 0;

    /**
     * Each of these four helpers leaves exactly one pane visible; this one shows the refresh
     * layout holding the list.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    protected void initData() {
        topBar.setTitle("我的订单");
        topBar.getBackButton()
                .setOnClickListener(
                        new MineOrderBackListener(this));
        // With no arguments userId stays null and is passed on as such.
        if(getArguments()!=null){
            userId = getArguments().getString(userIdKey);
        }
        mList.setLayoutManager(new LinearLayoutManager(activity));
        orders = new ArrayList<>();
        adapter = new MineOrderAdapter(orders);
        // The adapter's item listener, refresh handler and load-more listener all receive this
        // fragment.
        adapter.setListener(new MineOrderItemListener(this));
        mList.setAdapter(adapter);
        mRefreshLayout.setPtrHandler(new MineOrderRefreshHandler(this));
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new MineOrderLoadMoreListener(this));
        // Loads page 0 straight away when the view is set up.
        presenter.loadOrders(userId,pageIndex,pageSize);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected MineOrderPresenter createPresenter() {
        return new MineOrderPresenter(this,this);
    }

    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                // reload from the first page
                pageIndex = 0;
                // Without a presenter nothing is sent and the panes stay as they are.
                if(presenter!=null){
                    presenter.loadOrders(userId,pageIndex,pageSize);
                }
                break;
            default:
        }
    }

    public static BaseFragment newInstance(String userId){
        MineOrderFragment fragment = new MineOrderFragment();
        Bundle bundle = new Bundle();
        // The id is a String stored with putSerializable, and getString in initData still returns
        // it because the stored object is a String.
        bundle.putSerializable(userIdKey,userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDataLoaded(List<MineOrderEntity> datas, int pageIndex, int totalCount) {
        if(pageIndex==0){
            orders.clear();
        }
        if(orders!=null){
            orders.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        if (orders.size() == 0) {
            showEmpty();
        } else {
            showContent();
            if (orders.size() >= totalCount) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoading() {
        // Only an empty list switches to the loading pane, so orders already shown stay visible
        // during a refresh.
        if (orders.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadError(int code, String msg) {
        // With no orders the error pane and its retry button appear; otherwise the list stays and
        // a toast reports the failure. loadMoreFail runs in both cases.
        if (orders.size() == 0) {
            showError();
        } else {
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }
}

/*
 * Shows a paged list of betting records for one id, switching among loading, empty, error and
 * content panels, and opens a detail dialog for a tapped record. initView builds the adapter over
 * bettingRecords, reads the id, attaches item-click, pull-to-refresh and load-more listeners, then
 * asks the presenter for page 0. Results come back through onBettingLoaded and onLoadFailed, which
 * change bettingRecords in place and choose the panel from its size.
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
import com.pelrevel.nim.api.result.entity.MyBettingEntity;
import com.pelrevel.nim.logic.contract.presenter.BettingPresenter;
import com.pelrevel.nim.logic.contract.view.BettingRecordView;
import com.pelrevel.nim.dialog.OrderDetailDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.MyBettingAdapter;
import com.pelrevel.nim.widget.CustomLoadMoreView;
import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderFragment
        extends BaseMvpFragment<BettingPresenter>
        implements BettingRecordView {
    private static final String ARG_KEY = "KEY_ID";
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    /**
     * Bound to layout_game_empty, not layout_empty; the binding class uses the same id.
     */
    @BindView(R.id.layout_game_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.list)
    RecyclerView mList;

    String id = "";

    /**
     * Shared by reference with the adapter, so every update is made in place and followed by
     * notifyDataSetChanged.
     */
    List<MyBettingEntity> bettingRecords;
    MyBettingAdapter adapter;

    public static HistoryOrderFragment newInstance(String id) {
        Bundle args = new Bundle();
        HistoryOrderFragment fragment = new HistoryOrderFragment();
        args.putString(ARG_KEY, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history_order;
    }

    /** 显示加载中状态 */
    public void showLoading() {
        // After each of these four methods exactly one panel is visible; the refresh layout holds
        // the list.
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

        bettingRecords = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyBettingAdapter(bettingRecords,2);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new HistoryOrderItemClickListener(this));
        // Without arguments the id stays the empty string and is still sent to the presenter.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_KEY);
        }

        mRefreshLayout.setPtrHandler(new HistoryOrderRefreshListener(this));

        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new HistoryOrderLoadMoreListener(this));

        if (presenter != null) {
            // Both this first request and the retry buttons ask for page 0 with the same extra
            // argument 3, so a retry repeats the initial load exactly.
            presenter.loadBettingRecords(id, 0, 3);
        }
    }

    @OnClick({R.id.btn_retry, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                if (presenter != null) {
                    presenter.loadBettingRecords(id, 0, 3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BettingPresenter createPresenter() {
        return new BettingPresenter(this, this);
    }

    @Override
    public void onLoadStart() {
        // Shows the loading panel only when nothing is on screen yet, so reloads keep the current
        // records visible.
        if (bettingRecords.size() == 0) {
            showLoading();
        }
    }


    @Override
    public void finishRefresh() {
        mRefreshLayout.refreshComplete();
    }

    /**
     * Package-private, so other classes in this package can call it; the entity is bound before
     * display is called.
     */
    void openDetail(MyBettingEntity bettingEntity) {
        OrderDetailDialog dialog = new OrderDetailDialog(activity);
        dialog.bind(bettingEntity);
        dialog.display();
    }

    @Override
    public void onBettingLoaded(List<MyBettingEntity> list, int page, int totalcount) {
        // Page 0 replaces the list and later pages append; a null list adds nothing. For example,
        // page 0 with 5 items and totalcount 5 gives 5 >= 5, so loadMoreEnd stops paging at once.
        // Page 0 with no items shows the empty panel and leaves load-more state untouched.
        if (page == 0) {
            bettingRecords.clear();
        }
        if (list != null) {
            bettingRecords.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (bettingRecords.size() == 0) {
            showEmpty();
        } else {
            showContent();
            if (bettingRecords.size() >= totalcount) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadFailed(int code, String msg) {
        // Existing records stay on screen and the failure becomes a toast; only an empty list
        // switches to the error panel. loadMoreFail is called either way.
        if (bettingRecords.size() == 0) {
            showError();
        }else{
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }
}

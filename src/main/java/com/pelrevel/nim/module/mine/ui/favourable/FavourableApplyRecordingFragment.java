/*
 * Shows a paged list of favourable-activity apply records with pull-to-refresh and load-more, and
 * switches between loading, empty, error and content layouts. initViews builds the shared records
 * list and adapter and immediately requests page 0 with a second argument of 0; loadData is empty.
 * The view callbacks merge each returned page into records and pick the layout and load-more state
 * from the list size and the reported total.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.FavourableApplyRecordEntity;
import com.pelrevel.nim.mvp.mine.presenter.FavourableApplyRecordPresenter;
import com.pelrevel.nim.mvp.mine.view.FavourableApplyRecordView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.FavourableApplyRecordAdapter;
import com.pelrevel.nim.widget.LoadMoreView;
import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class FavourableApplyRecordingFragment extends BaseMvpFragment<FavourableApplyRecordPresenter> implements FavourableApplyRecordView {

    public static FavourableApplyRecordingFragment newInstance() {
        return new FavourableApplyRecordingFragment();
    }

    @BindView(R.id.rv_favorable_recording)
    RecyclerView rv_recording;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    //申请记录
    List<FavourableApplyRecordEntity> records;
    /**
     * Holds records by reference, so the list changes appear after notifyDataSetChanged.
     */
    FavourableApplyRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favourable_recording;
    }

    @Override
    protected FavourableApplyRecordPresenter createPresenter() {
        return new FavourableApplyRecordPresenter(this, this);
    }

    @Override
    protected void initViews() {
        records = new ArrayList<>();
        rv_recording.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FavourableApplyRecordAdapter(records);
        rv_recording.setAdapter(adapter);
        refreshLayout.setPtrHandler(new RecordingRefreshHandler(this));
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new RecordingLoadMoreListener(this), rv_recording);

        // Loading starts here rather than in loadData, which is empty, so each initViews run
        // issues a request; with a null mPresenter nothing is requested.
        if (mPresenter != null)
            mPresenter.requestRecords(0, 0);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Each of the four show methods leaves exactly one of the loading, empty and error layouts or
     * the refresh layout visible.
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

    /**
     * Both buttons repeat the initial request, page 0 with second argument 0, and records already
     * on screen stay until that page replaces them.
     */
    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                if (mPresenter != null)
                    mPresenter.requestRecords(0, 0);
                break;
        }
    }

    @Override
    public void onRequestStart() {
        if (records.size() == 0)
            showLoading();
    }

    @Override
    public void onRefreshComplete() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void onListLoaded(List<FavourableApplyRecordEntity> entities, int pageNum, int total) {
        if (entities != null) {
            if (pageNum == 0) records.clear();
            if (records != null) {
                records.addAll(entities);
            }
            adapter.notifyDataSetChanged();
            if (records.size() == 0) {
                showEmpty();
            } else {
                showContent();
                if (records.size() >= total)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadError(String msg) {
        if (records.size() == 0)
            showError();
        else
            showToast("加载失败～");
        adapter.loadMoreFail();
    }
}

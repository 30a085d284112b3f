/*
 * Shows notices in a paged list with pull-to-refresh and load-more. initViews builds the adapter
 * over the shared `notices` list with type "1", attaches the listeners and requests page 0 when a
 * presenter exists. The presenter reports back through showLoading, showNotices, onLoadFailed and
 * finishRefresh. Those callbacks edit `notices` in place and switch among the loading, empty,
 * error and content panels. They read `notices`, so they rely on initViews having run first.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.NoticeInfo;
import com.pelrevel.nim.mvp.mine.presenter.NoticePresenter;
import com.pelrevel.nim.mvp.mine.view.NoticeView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.NoticeAdapter;
import com.pelrevel.nim.widget.LoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class NoticeFragment extends BaseMvpFragment<NoticePresenter> implements NoticeView {

    NoticeAdapter adapter;
    /**
     * The adapter renders this same instance. showNotices edits it in place and then notifies, so
     * the list object must not be replaced.
     */
    List<NoticeInfo> notices;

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

    public static NoticeFragment newInstance() {

        Bundle args = new Bundle();

        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showContentView(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmptyView(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    private void showErrorView(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    private void showLoadingView(){
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        mList.setLayoutManager(new LinearLayoutManager(context));
        notices = new ArrayList<>();
        // Type "1" is passed where BulletinFragment passes "0". The load-more setup happens before
        // setAdapter, and no RecyclerView is passed to the listener registration.
        adapter = new NoticeAdapter(notices, "1");
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new NoticeLoadMoreListener(this));
        mList.setAdapter(adapter);

        mRefreshLayout.setPtrHandler(new NoticeRefreshHandler(this));
        adapter.setOnItemClickListener(new NoticeItemClickListener(this));

        // Page 0 is requested only when createPresenter has produced a presenter.
        if (presenter != null){
            presenter.loadNotices(0);
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void showNotices(List<NoticeInfo> notices, int page, int totalPage) {
        // Page 0 replaces the list and later pages append to it. A null page adds nothing but
        // still updates the panels and footer.
        if (page == 0) {
            this.notices.clear();
        }
        if (notices != null) {
            this.notices.addAll(notices);
        }
        adapter.notifyDataSetChanged();

        if (this.notices.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
            // The loaded item count is compared with totalPage. For example, totalPage 20 with 20
            // items calls loadMoreEnd; with 10 items, loadMoreComplete allows another request.
            if (this.notices.size() >= totalPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoadFailed() {
        // With nothing loaded, the error panel replaces the list. Otherwise the items stay and
        // only a toast reports the failure.
        if (notices.size() == 0){
            showErrorView();
        }else {
            showToast("加载失败～");
        }
        // The footer is reset from its loading state only when the adapter exists.
        if (adapter != null){
            adapter.loadMoreFail();
        }
    }

    @OnClick({R.id.btn_retry, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
            case R.id.btn_refresh:
                // Retry and refresh both request page 0, which clears the list once the result
                // arrives.
                if (presenter != null){
                    presenter.loadNotices(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The full-screen loading panel is used only for an empty list, so refresh and load-more
        // keep the current items visible.
        if (notices.size() == 0) {
            showLoadingView();
        }
    }

    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter(this, this);
    }
}

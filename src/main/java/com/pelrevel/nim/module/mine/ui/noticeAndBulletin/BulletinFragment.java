/*
 * Shows bulletins in a paged list with pull-to-refresh and load-more. initViews builds the adapter
 * over the shared `notices` list, attaches the click, refresh and load-more listeners, and then
 * asks the presenter for page 0. The presenter reports back through showLoading, showNotices,
 * onLoadFailed and finishRefresh. Those callbacks edit `notices` in place and switch among four
 * panels: loading, empty, error and content. They read `notices` and `adapter`, so they rely on
 * initViews having run first.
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
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.NoticeAdapter;
import com.pelrevel.nim.mvp.notice.presenter.BulletinPresenter;
import com.pelrevel.nim.mvp.notice.view.BulletinView;
import com.pelrevel.nim.widget.LoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class BulletinFragment extends BaseMvpFragment<BulletinPresenter> implements BulletinView {

    /**
     * The adapter and this fragment share one list instance. showNotices changes `notices` in
     * place and then notifies the adapter, so replacing the list object would leave the adapter
     * showing the old one.
     */
    NoticeAdapter adapter;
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

    /**
     * The arguments bundle is empty because the fragment takes no parameters.
     */
    public static BulletinFragment newInstance() {

        Bundle args = new Bundle();

        BulletinFragment fragment = new BulletinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each of the four show*View helpers makes exactly one of the loading, empty, error or content
     * panels visible. Any new state must also hide the other three.
     */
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
        return R.layout.fragment_bulletin;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initViews() {
        mList.setLayoutManager(new LinearLayoutManager(context));
        notices = new ArrayList<>();
        // The adapter is built with type string "0"; NoticeFragment passes "1".
        adapter = new NoticeAdapter(notices,"0");
        mList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BulletinItemClickListener(this));
        mRefreshLayout.setPtrHandler(new BulletinRefreshHandler(this));
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BulletinLoadMoreListener(this), mList);

        // The first page is requested only after the adapter and list exist, because every
        // presenter callback uses them.
        presenter.loadNotices(0);
    }

    @Override
    public void showLoading() {
        // The full-screen loading panel appears only while the list is empty. During a refresh or
        // load-more, the items already shown stay visible.
        if (notices.size() == 0) {
            showLoadingView();
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void onLoadFailed() {
        // With nothing loaded, the error panel with its retry button replaces the list. Otherwise
        // the items stay and only a toast reports the failure. loadMoreFail runs in both cases so
        // the footer leaves its loading state.
        if (notices.size() == 0){
            showErrorView();
        }else {
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }

    @OnClick({R.id.btn_retry, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_retry:
            case R.id.btn_refresh:
                // Retry and refresh both reload from page 0, and showNotices then clears the list
                // before adding the result.
                if (presenter != null){
                    presenter.loadNotices(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected BulletinPresenter createPresenter() {
        return new BulletinPresenter(this, this);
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
            // The loaded item count is compared with totalPage. For example, with totalPage 20 and
            // 20 items, loadMoreEnd stops the footer from requesting more; with 10 items,
            // loadMoreComplete lets another request happen.
            if (this.notices.size() >= totalPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }
}

/*
 * Shows a paged list of system announcements with pull to refresh and load more. initView wires
 * the list, adapter and listener objects, then asks BulletinPresenter for page 0. The presenter
 * answers through the BulletinView callbacks, which fill the notices list shared with the adapter
 * and switch among the loading, empty, error and list panes. The full-screen panes appear only
 * while notices is empty; once rows are shown, a failure produces a toast instead.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.NoticeInfo;
import com.pelrevel.nim.mvp.notice.presenter.BulletinPresenter;
import com.pelrevel.nim.mvp.notice.view.BulletinView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.SystemAnnouncementAdapter;
import com.pelrevel.nim.widget.LoadMoreView;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class SystemAnnouncementFragment extends BaseMvpFragment2<BulletinPresenter> implements BulletinView {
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
    SystemAnnouncementAdapter adapter;
    /**
     * This list is handed to the adapter in initView and changed in place before each notify, so
     * it must not be replaced by another list.
     */
    List<NoticeInfo> notices;

    public static SystemAnnouncementFragment newInstance() {
        return new SystemAnnouncementFragment();
    }

    /**
     * Each of the four show helpers leaves exactly one of the loading, empty, error and list views
     * visible.
     */
    private void showListView() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_announcement;
    }

    @Override
    protected void initView() {
        topBar.setTitle("系统公告");
        topBar.getLeftView().setOnClickListener(new SystemAnnouncementBackClickListener(this));
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        // notices must exist before getBulletins is called, because startLoading, onLoadFailed and
        // renderNotices all read its size.
        notices = new ArrayList<>();
        adapter = new SystemAnnouncementAdapter(notices);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new SystemAnnouncementItemClickListener(this));
        mRefreshLayout.setPtrHandler(new SystemAnnouncementRefreshHandler(this));
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new SystemAnnouncementLoadMoreListener(this));
        // The first request is page 0, which renderNotices treats as a reset.
        mPresenter.getBulletins(0);
    }


    @Override
    protected void initData() {
    }

    @Override
    public void startLoading() {
        // The loading pane replaces the list only when nothing is shown yet; a refresh or load
        // more keeps the current rows on screen.
        if (notices.size() == 0) showLoadingView();
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadFailed() {
        if (notices.size() == 0) showErrorView();
        else showToast("加载失败～");
        // This runs in both branches, so the adapter's load-more footer also takes its failed
        // state after a first-page failure.
        adapter.loadMoreFail();
    }

    @Override
    protected BulletinPresenter createPresenter() {
        return new BulletinPresenter(this, this);
    }

    @Override
    public void renderNotices(List<NoticeInfo> list, int page, int totalCount) {
        // the first page replaces whatever was shown before
        if (page == 0) {
            notices.clear();
        }
        // A null list adds no rows; on page 0 the list is still cleared, which leads to the empty
        // view.
        if (list != null) notices.addAll(list);
        adapter.notifyDataSetChanged();
        if (notices.size() == 0) showEmptyView();
        else {
            showListView();
            // For example, with totalCount 25, a first page of 20 rows calls loadMoreComplete. A
            // second page of 5 makes 25 >= 25 and calls loadMoreEnd, which stops further load-more
            // requests.
            if (notices.size() >= totalCount) adapter.loadMoreEnd();
            else adapter.loadMoreComplete();
        }
    }
}

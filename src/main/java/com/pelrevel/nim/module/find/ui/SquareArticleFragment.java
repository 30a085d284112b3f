/*
 * Shows a feed of articles below a header row, paged through the presenter, and turns adapter
 * callbacks into delete, like, unlike, comment-input and picture-viewer actions. Loading starts
 * when the fragment becomes visible, not in initViews; pull-to-refresh, the retry buttons and
 * load-more all go through loadArticles with an offset. The entities list is shared by the adapter
 * and every callback, and positions handed in by the adapter callbacks are reduced by one before
 * they index it. The list is kept across view rebuilds, because initViews creates it only when it
 * is null.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.ActionItem;
import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.logic.contract.presenter.SquareArticlePresenter;
import com.pelrevel.nim.logic.contract.view.SquareArticleView;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.FriendCircleAdapter;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.widget.LoadMoreView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class SquareArticleFragment extends BaseMvpFragment2<SquareArticlePresenter> implements SquareArticleView, FriendCircleAdapter.ActionListener {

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
     * Comment input bar; onPopupItemClick makes it visible, and nothing in this class hides it
     * again.
     */
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;

    /**
     * Articles shown so far. The list is created once and kept across view rebuilds; offset 0
     * clears it and other offsets append to it.
     */
    List<FriendArticleNewEntity> entities;
    FriendCircleAdapter adapter;
    /**
     * The header is inflated again on each initViews and added ahead of all articles.
     */
    View headerView;

    public static SquareArticleFragment newInstance() {
        return new SquareArticleFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_article;
    }

    @Override
    protected void initViews() {
        setSwipeEnabled(false);
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_square_header, null);
        // Created only when missing, so articles already loaded survive a rebuild of the views and
        // are handed to the new adapter.
        if (entities == null) {
            entities = new ArrayList<>();
        }
        mList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FriendCircleAdapter(entities, activity, false);
        adapter.addHeaderView(headerView);
        adapter.setOnActionListener(this);
        mList.setAdapter(adapter);

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh requests offset 0, which replaces the list in onDataLoaded.
                presenter.loadArticles(0);
            }
        });
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page offset is the article count, which leaves out the header: with 10
                // articles held, the request is for offset 10.
                presenter.loadArticles(entities.size());
            }
        });
    }

    @Override
    protected void onViewInited() {

    }

    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                // Both buttons reload from offset 0; nothing is requested when there is no
                // presenter.
                if (presenter != null) {
                    presenter.loadArticles(0);
                }
                break;
        }
    }

    @Override
    public void showRefreshing() {
        // Puts the pull-to-refresh header into its refreshing state; onRefreshComplete ends it.
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Every show of this fragment reloads the first page, which replaces the whole list.
        if (presenter != null) {
            presenter.loadArticles(0);
        }
    }

    @Override
    protected SquareArticlePresenter createPresenter() {
        return new SquareArticlePresenter(this, this);
    }

    @Override
    public void onDataLoaded(List<FriendArticleNewEntity> entities, int offset, int total) {
        // A null page is ignored entirely: the list, the layouts and the load-more footer stay as
        // they were.
        if (entities != null) {
            if (offset == 0) {
                this.entities.clear();
            }
            this.entities.addAll(entities);
            adapter.notifyDataSetChanged();
            // An empty result after a first page shows the empty layout. Otherwise load-more ends
            // once the held count reaches total: 30 of 30 ends it, 20 of 30 keeps it on.
            if (this.entities.size() == 0) {
                showEmpty();
            } else {
                showContent();
                if (this.entities.size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onLoadStart() {
        // The loading layout appears only while no article is held, so the reload on each show
        // keeps current content visible.
        if (entities.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void onLoadError(int code, String message) {
        // The error layout appears only when nothing is held; otherwise a toast is shown. The
        // load-more footer is marked failed in both cases.
        if (entities.size() == 0) {
            showError();
        } else {
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }

    /**
     * Each of these four methods leaves exactly one of the loading, empty, error and list
     * containers visible.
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

    @Override
    public void onImageClick(int position) {
        // An image click goes straight to the delete confirmation, with its position passed on.
        confirmDelete(position);
    }

    /**
     * Deletes only after the user confirms. The presenter receives the position minus one, so
     * position 3 sends 2.
     */
    private void confirmDelete(final int position) {
        TipSureCancelDialog tipDialog = new TipSureCancelDialog(activity);
        tipDialog.setTipWithSure("确定删除吗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteArticle(position - 1);
            }
        });
        tipDialog.show();
    }

    /**
     * Copies the images of the article at commentPosition - 1 into a new list (commentPosition 2
     * reads entities index 1), then opens ChoosePicDetailFragment with them and with position
     * unchanged.
     */
    @Override
    public void onCommentClick(int commentPosition, int position) {

        ArrayList picBeans=new ArrayList<>();
        for (int i = 0; i < entities.get(commentPosition - 1).getImgs().size(); i++) {
            picBeans.add(entities.get(commentPosition - 1).getImgs().get(i));
        }

        // Without a parent fragment nothing opens. The parent is cast to FrendCircleFragment, and
        // its isHomePage flag picks the route: if set, the grandparent, cast to MainFragment,
        // starts the detail fragment; if not, ChoosePicDetailFragment.show is called with the
        // parent.
        if(getParentFragment()!=null){
            boolean isHomePage=((FrendCircleFragment)getParentFragment()).isHomePage;
            if(isHomePage){
                ((MainFragment)getParentFragment().getParentFragment()).start(ChoosePicDetailFragment.newInstance(picBeans, position));
            }else {
                ChoosePicDetailFragment.show(((BaseMvpFragment)getParentFragment()),picBeans, position);
            }
        }

    }

    @Override
    public void onPopupItemClick(int commentPosition, int showOrClickPosition, ActionItem showOrClickActionItem, View clickView) {
        // The popup title decides the action: "赞" sends a like, "取消" takes it back, and any other
        // item opens the comment input bar. The header takes adapter position 0.
        if ("赞".equals(showOrClickActionItem.mTitle)) {

            presenter.doAction(1, entities.get(commentPosition - 1).getId());
        } else if ("取消".equals(showOrClickActionItem.mTitle)) {
            presenter.doAction(0, entities.get(commentPosition - 1).getId());
        } else {
            //弹出评论框
            editTextBodyLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The remaining adapter callbacks are accepted and do nothing.
     */
    @Override
    public void onReplyClick(int commentPosition, int position, String contact) {

    }

    @Override
    public void onReplyTo(String authUuid, int commentPosition, String content, int position) {

    }

    @Override
    public void onCommentShown() {

    }

    @Override
    public void onCommentHidden() {

    }
}

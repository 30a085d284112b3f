/*
 * Shows a paged article feed in a pull-to-refresh list and passes the user's actions on it to a
 * presenter: like, comment, reply, delete and opening images. The presenter answers through the
 * view callbacks here. The first page (offset 0) loads on first load, on becoming visible, on
 * pull-to-refresh and from the retry and refresh buttons, while scrolling to the end loads from
 * the current list size. showArticles then replaces or appends items and switches between the
 * loading, empty, error and content layouts. Actions on a single item record its index in
 * clickedPosition first, because the later presenter callback uses that index to update the item.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.ActionItem;
import com.pelrevel.nim.api.result.entity.FriendArticleNewEntity;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.FriendCircleAdapter;
import com.pelrevel.nim.mvp.find.presenter.FriendArticlePresenter;
import com.pelrevel.nim.mvp.find.view.FriendArticleView;
import com.pelrevel.nim.widget.CustomLoadMoreView;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.SharedPrefsUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendArticleFragment extends BaseMvpFragment2<FriendArticlePresenter>
        implements FriendArticleView, FriendCircleAdapter.ActionListener {
    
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
    
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    
    @BindView(R.id.circleEt)
    EditText circleEt;
    
    @BindView(R.id.sendIv)
    ImageView sendIv;
    
    /**
     * Article id that the next sent comment is attached to; onPopupItemClick and onReplyClick set
     * it, and the send button reads it.
     */
    String replyId;
    int selectedPosition;
    
    FriendCircleAdapter adapter;
    
    /**
     * List handed to the adapter; its size is also the offset for the next page request.
     */
    List<FriendArticleNewEntity> articles;
    /**
     * Index of the item last acted on; updateReply, onCommentSent and addArticle update the item
     * at this index, so it must be set before the presenter responds.
     */
    private int clickedPosition;
    
    public static FriendArticleFragment newInstance() {
        
        return new FriendArticleFragment();
    }
    
    @Override
    protected int getLayoutId() {
        
        return R.layout.fragment_friend_article;
    }
    
    @Override
    protected void setupViews() {
        
        // Creating the list only when null keeps already loaded items if setupViews runs again on
        // the same instance.
        if (null == articles) {
            articles = new ArrayList<>();
        }
        
        setSwipeBackEnable(false);
        
        mList.setLayoutManager(new LinearLayoutManager(activity));
        
        adapter = new FriendCircleAdapter(articles, context, true);
        adapter.setOnActionListener(this);
        mList.setAdapter(adapter);
        // Tapping any item just dismisses the comment input bar and keyboard.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                
                hideSoftInput();
                editTextBodyLl.setVisibility(View.GONE);
            }
        });
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                
                if (null != presenter) {
                    presenter.loadArticles(0);
                }
            }
        });
        
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        // The next page starts at the number of items already held; for example, with 20 loaded,
        // the request asks for offset 20.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                
                if (null != presenter) {
                    presenter.loadArticles(articles.size());
                }
            }
        });
        
        // Returns false so the touch still reaches the list and scrolling works; any touch also
        // closes the comment input.
        mList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                
                hideSoftInput();
                editTextBodyLl.setVisibility(View.GONE);
                return false;
            }
        });
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the comment bar stays above
        // it.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    @Override
    protected void loadData() {
        
        if (null != presenter) {
            presenter.loadArticles(0);
        }
    }
    
    @Override
    public void onImageClick(final int position) {
        
        confirmDelete(position);
    }
    
    /**
     * Asks for confirmation before deleting; the article id at position is looked up only when the
     * user confirms, not when the dialog opens.
     */
    private void confirmDelete(final int position) {
        
        TipSureCancelDialog tsd = new TipSureCancelDialog(context);
        tsd.setTipWithSure("确定删除吗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteArticle(articles.get(position).getId());
            }
        });
        tsd.show();
    }
    
    @OnClick({R.id.btn_retry, R.id.btn_refresh, R.id.sendIv})
    public void onViewClicked(View view) {
        
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                if (null != presenter) {
                    presenter.loadArticles(0);
                }
                break;
            case R.id.sendIv:
                // Empty or whitespace-only input is rejected with a toast, and the same trimmed
                // text is what gets sent.
                if (TextUtils.isEmpty(circleEt.getText().toString().trim())) {
                    showToast("评论内容不能为空");
                    return;
                }
                
                hideSoftInput();
                editTextBodyLl.setVisibility(View.GONE);
                
                if (null != presenter) {
                    presenter.sendComment(circleEt.getText().toString().trim(), replyId);
                }
                break;
        }
    }
    
    @Override
    public void showRefreshing() {
        
        mRefreshLayout.autoRefresh(true);
    }
    
    /**
     * Reloads from offset 0 every time the fragment becomes visible, not only on first load.
     */
    @Override
    public void onVisible() {
        
        super.onVisible();
        if (presenter != null) {
            presenter.loadArticles(0);
        }
    }
    
    @Override
    public void onRequestComplete() {
        
    }
    
    @Override
    protected FriendArticlePresenter createPresenter() {
        
        return new FriendArticlePresenter(this, this);
    }
    
    /**
     * start is the offset the page was requested from. A first-page response records the current
     * time under CIRCLE_NO_READ even if entities is null. A null entities leaves the list and the
     * layouts unchanged.
     */
    @Override
    public void showArticles(List<FriendArticleNewEntity> entities, int start, int total) {
        
        if (start == 0) {
            SharedPrefsUtil.put(context, "CIRCLE_NO_READ", String.valueOf(System.currentTimeMillis()));
        }
        if (entities != null) {
            
            if (start == 0) {
                articles.clear();
            }
            articles.addAll(entities);
            
            adapter.notifyDataSetChanged();
            
            if (articles.size() == 0) {
                showEmpty();
            } else {
                showContent();
                // With total 25, a first page of 20 gives 20 < 25, so loadMoreComplete allows
                // another request; the next 5 make 25 >= 25, so loadMoreEnd stops further loading.
                if (articles.size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }
    
    /**
     * Copies only the reply info from the returned article onto the item at clickedPosition; other
     * fields of that item stay as loaded.
     */
    @Override
    public void updateReply(FriendArticleNewEntity article) {
        
        if (null != article) {
            adapter.getEntities().get(clickedPosition).setReplyInfo(article.getReplyInfo());
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * The loading layout covers the screen only when nothing is loaded yet; otherwise the current
     * content stays visible while the request runs.
     */
    @Override
    public void showLoadingIfEmpty() {
        
        if (articles.size() == 0) {
            showLoading();
        }
    }
    
    @Override
    public void stopRefresh() {
        
        mRefreshLayout.refreshComplete();
    }
    
    /**
     * Closes and clears the input whether or not an article came back; the list is updated only
     * when one did.
     */
    @Override
    public void onCommentSent(FriendArticleNewEntity article) {
        
        hideSoftInput();
        editTextBodyLl.setVisibility(View.GONE);
        circleEt.setText("");
        if (null != article) {
            adapter.getEntities().get(clickedPosition).setReplyInfo(article.getReplyInfo());
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Offers a one-option bottom menu; picking its option deletes the comment identified by
     * replyId.
     */
    private void showDeleteMenu(final String replyId, final String content) {
        
        List<String> data = new ArrayList<>();
        data.add("删除");
        final BottomListDialog dialog = new BottomListDialog(getActivity());
        dialog.show("", data, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                
                if (null != presenter) {
                    presenter.deleteComment(replyId);
                }
            }
        });
        dialog.showDialog();
    }
    
    /**
     * The menu item's title picks the action: one title sends likeArticle(1), another sends
     * likeArticle(0), and any other title opens the comment input for this article. Both positions
     * are recorded even when articles is empty and no action follows.
     */
    @Override
    public void onPopupItemClick(int position, int imagePosition, ActionItem item, View view) {
        
        clickedPosition = position;
        selectedPosition = position;
        if (null != articles && articles.size() > 0) {
            if ("赞".equals(item.mTitle)) {
                presenter.likeArticle(1, articles.get(position).getId());
            } else if ("取消".equals(item.mTitle)) {
                presenter.likeArticle(0, articles.get(position).getId());
            } else {
                editTextBodyLl.setVisibility(View.VISIBLE);
                showSoftInput(circleEt);
                replyId = articles.get(position).getId();
            }
        }
    }
    
    /**
     * Copies the article's image list and opens the image viewer at imagePosition through the
     * parent fragment; nothing opens when there is no parent.
     */
    @Override
    public void onCommentClick(int position, int imagePosition) {
        
        ArrayList imgs = new ArrayList<>();
        for (int i = 0; i < articles.get(position).getImgs().size(); i++) {
            imgs.add(articles.get(position).getImgs().get(i));
        }
        if (null != getParentFragment()) {
            ChoosePicDetailFragment.show((BaseMvpFragment) getParentFragment(), imgs, imagePosition);
        }
    }
    
    /**
     * Opens the input bar and keyboard, targeting the tapped article's id, or an empty id when no
     * articles are loaded.
     */
    @Override
    public void onReplyClick(int position, int imagePosition, String content) {
        
        clickedPosition = position;
        editTextBodyLl.setVisibility(View.VISIBLE);
        showSoftInput(circleEt);
        
        if (null != articles && articles.size() > 0) {
            replyId = articles.get(position).getId();
        } else {
            replyId = "";
        }
    }
    
    /**
     * Closes the input and offers to delete the comment identified by replyId.
     */
    @Override
    public void onReplyTo(String content, int viewType, String replyId, int position) {
        
        clickedPosition = position;
        hideSoftInput();
        editTextBodyLl.setVisibility(View.GONE);
        showDeleteMenu(replyId, content);
    }
    
    /**
     * Replaces the entry at clickedPosition with the returned article through the adapter, then
     * redraws the list.
     */
    @Override
    public void addArticle(FriendArticleNewEntity article) {
        
        if (null != article) {
            adapter.updateEntity(article, clickedPosition);
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * The full error layout shows only when nothing is loaded; otherwise a toast keeps the current
     * content visible. The load-more footer is always marked failed, which lets the user retry.
     */
    @Override
    public void onLoadFailed(int code, String msg) {
        
        if (null != articles && articles.size() == 0) {
            showError();
        } else {
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }
    
    /**
     * Each of these four layout methods makes exactly one of the loading, empty, error and list
     * layouts visible and hides the other three.
     */
    public void showLoading() {
        
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }
    
    private void showError() {
        
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }
    
    private void showEmpty() {
        
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }
    
    private void showContent() {
        
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

}

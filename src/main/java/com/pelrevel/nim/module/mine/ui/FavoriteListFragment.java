/*
 * Shows the user's favorites in a paged list backed by `FavoritePresenter`. Each request asks for
 * the current list length as its offset. `showData` merges each page into `favoriteList`, switches
 * between the list, empty and error layouts, and sets the load-more state from the total count.
 * Item clicks, long clicks and load-more events go to listener objects. The delete dialog and
 * forwarding take an adapter position, which indexes `favoriteList`. The three factories differ
 * only in which arguments they store: type, account with session type, or the home-page flag.
 */
package com.pelrevel.nim.module.mine.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.ui.ForwardFragment;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.mine.adapter.FavoriteAdapter;
import com.pelrevel.nim.mvp.mine.presenter.FavoritePresenter;
import com.pelrevel.nim.mvp.mine.view.IFavoriteListView;
import com.pelrevel.nim.dialog.BottomTipSureDialog;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.widget.CustomLoadMoreView;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListFragment extends BaseMvpFragment2<FavoritePresenter> implements IFavoriteListView {
    public static final String INFO_ARG = "KEY_INFO";
    public static final String CONTENT_ARG = "KEY_CONTENT";
    private static final String TYPE_ARG = "TYPE_KEY";
    private static final String ACCOUNT_ARG = "KEY_ACCOUNT";
    private static final String SESSION_TYPE_ARG = "TYPE_SESSION_KEY";
    private static final String IS_HOME_PAGE_ARG = "KEY_IS_HOME_PAGE";
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.status_bar_view)
    View mStatusBar;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    /**
     * Filled only by `showData`; positions given to `showDeleteDialog` and `forwardItem` index
     * into it.
     */
    List<FavoriteInfo> favoriteList;
    /**
     * Defaults to 1 when the argument is absent, and type 1 disables swipe-back like the home page
     * does.
     */
    int type;
    SessionTypeEnum sessionType;
    /**
     * Replaced with null by `initViews` whenever arguments exist but carry no account, because
     * `Bundle.getString` returns null for a missing key.
     */
    String account = "";
    /**
     * Home-page mode hides the back button and forwards through the parent `MainFragment` instead
     * of this fragment.
     */
    public boolean isHomePage;
    private FavoriteAdapter adapter;

    public static FavoriteListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ARG, type);
        FavoriteListFragment fragment = new FavoriteListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FavoriteListFragment newInstanceWithAccount(int type, String account, int sessionType) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ARG, type);
        bundle.putString(ACCOUNT_ARG, account);
        bundle.putInt(SESSION_TYPE_ARG, sessionType);
        FavoriteListFragment fragment = new FavoriteListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static FavoriteListFragment newInstanceHomePage(int type, boolean isHomePage) {
        Bundle bundle = new Bundle();
        FavoriteListFragment fragment = new FavoriteListFragment();
        bundle.putInt(TYPE_ARG, type);
        bundle.putBoolean(IS_HOME_PAGE_ARG, isHomePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * The position is handed to the confirm listener, so it must still match the same item in
     * `favoriteList` when the user confirms.
     */
    final void showDeleteDialog(int position) {
        BottomTipSureDialog tipSureDialog = new BottomTipSureDialog(mContext);
        tipSureDialog.setData("确认删除", "确定", "取消", new FavoriteDeleteListener(this, position));
        tipSureDialog.showDialog();
    }

    final void forwardItem(int position) {
        if (isHomePage) {
            if (getParentFragment() != null) {
                // The parent is cast to `MainFragment`, so in home-page mode this fragment must be
                // hosted by one or a ClassCastException follows.
                ForwardFragment.forwardFavoriteFromMain(((MainFragment) getParentFragment()), favoriteList.get(position));
            }
        } else {
            ForwardFragment.forwardFavorite(this, favoriteList.get(position));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_list;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE_ARG, 1);
            account = getArguments().getString(ACCOUNT_ARG);
            sessionType = SessionTypeEnum.typeOfValue(getArguments().getInt(SESSION_TYPE_ARG, 0));
            isHomePage = getArguments().getBoolean(IS_HOME_PAGE_ARG);
        }
        if (type == 1 || isHomePage) {
            setSwipeBackEnable(false);
        } else {
            setSwipeBackEnable(true);
        }
        mTopBar.setTitle("收藏");
        if (!isHomePage) {
            mTopBar.addLeftBackImageButton().setOnClickListener(new UploadErrorListener(this));
        }
        // From API 19 on, the placeholder view is shown and given the status-bar height, so the
        // top bar starts below the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtil.getStatusBarHeight(mActivity);
            mStatusBar.setLayoutParams(layoutParams);
        }
        favoriteList = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setHasFixedSize(true);
        // Adds a transparent 15 dp gap between items and none after the last one.
        com.fondesa.recyclerviewdivider.RecyclerViewDivider.with(mContext)
                .color(ContextCompat.getColor(mContext, R.color.transparent))
                .size(DisplayUtil.dp2px(mContext, 15))
                .hideLastDivider()
                .build()
                .addTo(mList);
        adapter = new FavoriteAdapter(favoriteList);
        adapter.setOnItemClickListener(new PicViewerListener(this));
        adapter.setOnItemLongClickListener(new FavoriteLongClickListener(this));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new FavoriteLoadMoreListener(this));
        mList.setAdapter(adapter);
        // The list was just created, so this first request starts at offset 0.
        mPresenter.loadFavorites(favoriteList.size(), -1);
    }

    @OnClick(R.id.btn_retry)
    public void onViewClicked(View view) {
        // A retry reloads from offset 0, which makes `showData` clear the list. It is skipped
        // while `AccountManager` reports busy or when there is no presenter.
        if (view.getId() == R.id.btn_retry && !AccountManager.getInstance().isBusy() && mPresenter != null) {
            mPresenter.loadFavorites(0, -1);
        }
    }

    @Override
    public void loadData() {
        // Load-more continues from the current count: with 20 items loaded, the next request
        // starts at offset 20.
        mPresenter.loadFavorites(favoriteList.size(), -1);
    }

    @Override
    public void showData(int page, List<FavoriteInfo> data, int size) {
        // Page 0 clears the list before appending, so a reload replaces the old items instead of
        // duplicating them.
        if (page == 0) {
            favoriteList.clear();
        }
        if (data != null && data.size() > 0) {
            favoriteList.addAll(data);
            adapter.notifyDataSetChanged();
            mLayoutError.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        } else {
            // An empty page leaves the list visible if earlier pages loaded items, and shows the
            // empty layout only when nothing is loaded at all.
            if (favoriteList.size() == 0) {
                mLayoutError.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.VISIBLE);
                mList.setVisibility(View.GONE);
            } else {
                mLayoutError.setVisibility(View.GONE);
                mLayoutEmpty.setVisibility(View.GONE);
                mList.setVisibility(View.VISIBLE);
            }
        }
        // `size` is the server's total. Examples: total 45 with 20 loaded calls `loadMoreComplete`
        // and allows another page; total 45 with 45 loaded calls `loadMoreEnd`; total 15 with 15
        // loaded is 20 or fewer, so load-more is switched off instead.
        if (size <= favoriteList.size()) {
            if (favoriteList.size() > 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected FavoritePresenter createPresenter() {
        return new FavoritePresenter(this, this);
    }

    @Override
    public void hideStatus() {
        // Only acts while nothing is loaded, hiding all three areas. Once items exist, the list
        // stays as it is.
        if (favoriteList.size() == 0) {
            mLayoutError.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        // The error layout replaces the list only when there are no items; a failed later page
        // leaves the loaded items on screen.
        if (favoriteList.size() == 0) {
            mLayoutError.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
        }
    }
}

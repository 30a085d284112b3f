/*
 * Shows the exchange-mall items in a two-column grid loaded page by page through
 * ExchangeMallPresenter, which reports back through the ExchangeMallView callbacks implemented
 * here. initData reads the user and home-page flag from the arguments, sets up the top bar,
 * status-bar spacer, adapter, pull-to-refresh and load-more, then asks for the first page.
 * onLoading, onDataLoaded and onLoadError pick one of four panes (loading, empty, error, list) and
 * tell the adapter whether more pages remain. The listener classes it builds each receive this
 * fragment, and isLoggedIn and showLoginDialog are package-level helpers open to them.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.ExchangeMallEntity;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.adapter.ExchangeMallAdapter;
import com.pelrevel.nim.mvp.mine.model.MineStatistics;
import com.pelrevel.nim.mvp.mine.presenter.impl.ExchangeMallPresenter;
import com.pelrevel.nim.mvp.mine.view.ExchangeMallView;
import com.pelrevel.nim.widget.LoadMoreView;

import com.pelrevel.library.base.BaseFragment;
import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class ExchangeMallFragment extends BaseMvpFragment<ExchangeMallPresenter> implements ExchangeMallView{
    /**
     * Written by the two factory methods and read in initData.
     */
    private static final String userEntityKey = "KEY_USER_ENTITY";
    private static final String isHomePageKey = "KEY_IS_HOME_PAGE";
    @BindView(R.id.status_bar_view)
    View mStatusBar;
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
    /**
     * The list handed to the adapter; onDataLoaded changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<ExchangeMallEntity> entities;
    ExchangeMallAdapter adapter;
    MineStatistics userEntity;
    String userId;
    /**
     * Stays false unless the fragment was made with newInstanceWithHomeFlag and true.
     */
    public boolean isHomePage;
    /**
     * Sent with every loadGoods call; initData and both retry buttons pass the current pageIndex
     * field, which starts at 0.
     */
    int pageSize = 20;
    int pageIndex = 0;

    final boolean isLoggedIn(){
        return LoginManager.getInstance().isLogin();
    }

    /**
     * Each of these four helpers leaves exactly one pane visible; this one shows the refresh
     * layout that holds the grid.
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

    final void showLoginDialog(){
        TipSureCancelDialog tipSureCancelDialog = new TipSureCancelDialog(context);
        // Both listeners get the dialog as well as this fragment.
        tipSureCancelDialog.setTipWithButtons("提示\n请先登录后继续操作！", "暂不登录", "前往登录", new LoginPromptSureListener(this,tipSureCancelDialog), new LoginPromptCancelListener(this,tipSureCancelDialog));
        tipSureCancelDialog.showDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_mall;
    }


    @Override
    protected void initData() {
        if(getArguments()!=null){
            userEntity = (MineStatistics) getArguments().getSerializable(userEntityKey);
            isHomePage = getArguments().getBoolean(isHomePageKey);
        }
        // With no user entity userId stays null, and that null is what loadGoods receives.
        if(userEntity!=null){
            userId = userEntity.getUserId();
        }

        topBar.setTitle("兑换商城");
        // shown as a home page tab there is nothing to go back to
        if(isHomePage){
            setBackVisible(false);
        }else {
            topBar.getBackButton()
                    .setOnClickListener(
                            new ExchangeMallBackListener(this));
        }
        // Added in both modes, unlike the back handler.
        topBar
                .addRightTextButton(
                        "订单",
                        R.id.topbar_item_right_text1)
                .setOnClickListener(
                        new OrderButtonClickListener(this));
        // From API 19 the spacer view is shown and sized to the status bar height; on older
        // versions it keeps the layout's visibility and size.
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            params.height = ScreenUtil.getStatusBarHeight(context);
            mStatusBar.setLayoutParams(params);
        }
        mList.setLayoutManager(new GridLayoutManager(activity, 2));
        entities = new ArrayList<>();
        adapter = new ExchangeMallAdapter(entities);
        adapter.setOnItemClickListener(new ExchangeMallItemClickListener(this));
        mList.setAdapter(adapter);
        // Pull-to-refresh and the adapter's load-more each get their own handler, both tied to
        // this fragment.
        mRefreshLayout.setPtrHandler(new ExchangeMallRefreshHandler(this));
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new ExchangeMallLoadMoreListener(this));
        // Without a presenter no request is sent and the panes keep their layout defaults.
        if (presenter != null) {
            presenter.loadGoods(userId,pageIndex, pageSize);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected ExchangeMallPresenter createPresenter() {
        return new ExchangeMallPresenter(this, this);
    }

    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        // Both buttons do the same thing: ask for the page currently held in pageIndex.
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                if (presenter != null) {
                    presenter.loadGoods(userId,pageIndex, pageSize);
                }
                break;
            default:
        }
    }

    @Override
    public void onDataLoaded(List<ExchangeMallEntity> datas, int pageIndex, int totalCount) {
        if(pageIndex==0){
            entities.clear();
        }
        if(entities!=null){
            entities.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        if (entities.size() == 0) {
            showEmpty();
        } else {
            showContent();
            if (entities.size() >= totalCount) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onLoading() {
        // The full-screen loading pane appears only when nothing is shown yet, so a refresh or
        // next page keeps the current items visible.
        if (entities.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadError(int code, String msg) {
        // An empty list gets the error pane with its retry button; otherwise the items stay and a
        // toast reports the failure. loadMoreFail runs in both cases.
        if (entities.size() == 0) {
            showError();
        } else {
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }

    /**
     * Sets no home-page flag, so initData reads false and the back button is wired.
     */
    public static BaseFragment newInstance(MineStatistics userEntity){
        ExchangeMallFragment holder = new ExchangeMallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(userEntityKey,userEntity);
        holder.setArguments(bundle);
        return holder;
    }
    public static ExchangeMallFragment newInstanceWithHomeFlag(MineStatistics userEntity, boolean isHomePage){
        ExchangeMallFragment holder = new ExchangeMallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(userEntityKey,userEntity);
        bundle.putBoolean(isHomePageKey,isHomePage);
        holder.setArguments(bundle);
        return holder;
    }
}

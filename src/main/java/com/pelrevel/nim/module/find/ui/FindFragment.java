/*
 * Builds the three rows of the 发现 tab in a fixed order and hands row taps to
 * FindFragmentItemClickListener. It has no presenter of its own. It offers a login check and a
 * login prompt for the pages that need a user. The row order set here is the order the adapter
 * shows.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.adapter.FindItemAdapter;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.mine.ui.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The 发现 tab of the main screen: the friend circle, the articles (看看) and the game hall. The first two need a
 * logged-in user; the tab's parent is the main screen, which opens the page chosen.
 */
public class FindFragment extends BaseMvpFragment<BasePresenter> {
    /**
     * Backs the adapter. The list order is the on-screen order, so the tap listener's positions
     * depend on it.
     */
    List<MineItemInfo> menuItems;
    FindItemAdapter findItemAdapter;
    /** Whether the sub-list under the menu is open. */
    boolean initialized;
    View list_new;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * No presenter is created; the tab only shows a static menu.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // Views come from rootView, so this runs only after the layout is inflated.
        TopBar topBar = rootView.findViewById(R.id.top_bar);
        topBar.setTitle("发现");
        list_new = rootView.findViewById(R.id.list_new);
        RecyclerView list = rootView.findViewById(R.id.list);
        menuItems = new ArrayList<>();
        // Rows are added in order: friend circle, then articles, then game hall.
        menuItems.add(new MineItemInfo("朋友圈", 0, R.mipmap.ic_find_circle, 0));
        menuItems.add(new MineItemInfo("看看", 1, R.mipmap.ic_find_article, 0));
        menuItems.add(new MineItemInfo("游戏大厅", 2, R.mipmap.ic_find_game, 0));
        findItemAdapter = new FindItemAdapter(menuItems);
        // Taps go to a listener that keeps a reference to this fragment, so it can use isLogin and
        // showLoginDialog.
        findItemAdapter.setOnItemClickListener(new FindFragmentItemClickListener(this));
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(findItemAdapter);
    }

    /**
     * Asks the shared LoginManager on each call, so the current state is used every time.
     */
    boolean isLogin() {
        return LoginManager.getInstance().isLoggedIn();
    }

    /**
     * Builds a new dialog on each call.
     */
    void showLoginDialog() {
        TipSureCancelDialog dialog = new TipSureCancelDialog(mContext);
        // The lambda passed here starts LoginActivity from the hosting activity.
        dialog.setTipWithButtons("提示\n请先登录后继续操作！", "暂不登录", "前往登录",
                v -> LoginActivity.start(mActivity), null);
        dialog.show();
    }
}

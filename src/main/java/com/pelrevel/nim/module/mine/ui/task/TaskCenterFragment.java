/*
 * Shows the task center: a paged, pull-to-refresh list of tasks, a description taken from the task
 * config, and two marquee lines with task names and their coin rewards. The same screen works
 * either as a home-page tab or as a standalone page, chosen by the isHomePage flag read from the
 * arguments. The flag decides whether back is disabled and how a task's detail page is started.
 * initData wires the adapter and listeners, then asks the presenter for the config, page 0 of the
 * tasks and the scroll list. The presenter's TaskCenterView callbacks fill these in. Opening a
 * task requires a login; without one, a login dialog appears instead.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.TaskCenterEntity;
import com.pelrevel.nim.api.result.entity.TaskCenterScrollEntity;
import com.pelrevel.nim.api.result.entity.TaskConfigEntity;
import com.pelrevel.nim.dialog.TipSureCancelDialog;
import com.pelrevel.nim.mvp.mine.presenter.TaskCenterPresenter;
import com.pelrevel.nim.mvp.mine.view.TaskCenterView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.main.ui.LoginManager;
import com.pelrevel.nim.module.main.ui.MainFragment;
import com.pelrevel.nim.module.mine.adapter.TaskCenterAdapter;
import com.pelrevel.nim.widget.CustomLoadMoreView;
import com.pelrevel.nim.widget.ScrollTextView;
import com.pelrevel.nim.widget.ScrollTextViewRed;

import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterFragment extends BaseMvpFragment2<TaskCenterPresenter>
        implements TaskCenterView, TaskCenterAdapter.OnTaskClickListener {

    /**
     * Argument key for the home-page flag; only newInstance(boolean) sets it, so newInstance()
     * leaves isHomePage false.
     */
    private static final String KEY_IS_HOME_PAGE = "KEY_IS_HOME_PAGE";

    List<TaskCenterEntity> taskList; // 任务列表数据
    TaskCenterAdapter taskAdapter; // 任务列表
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    /**
     * Read from the arguments in initData; it decides back-button handling and how onTaskClick
     * starts the detail page.
     */
    public boolean isHomePage; // 是否作为首页标签页显示
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.status_bar_view)
    View mStatusBar;
    @BindView(R.id.marqueeText)
    ScrollTextView marqueeText;
    @BindView(R.id.marqueeTextred)
    ScrollTextViewRed marqueeTextred;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_center_content)
    TextView tv_center_content;

    public static TaskCenterFragment newInstance() {
        return new TaskCenterFragment();
    }

    final boolean isLoggedIn() {
        return LoginManager.getInstance().isLoggedIn();
    }

    /**
     * Unlike in MyTaskFragment, ll_list is toggled together with the refresh layout in all four
     * state methods.
     */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        ll_list.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        ll_list.setVisibility(View.GONE);
    }

    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        ll_list.setVisibility(View.GONE);
    }

    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
        ll_list.setVisibility(View.GONE);
    }

    /**
     * 未登录时提示前往登录
     */
    final void showLoginDialog() {
        TipSureCancelDialog dialog = new TipSureCancelDialog(mActivity);
        // Both listeners get this fragment and the dialog, so they can act on the fragment and
        // close the dialog.
        dialog.setTipWithButtons("提示\n请先登录后继续操作！", "暂不登录",
                "前往登录", new LoginConfirmListener(this, dialog), new LoginCancelListener(this, dialog));
        dialog.showDialog();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Arguments are read here rather than in a constructor, so the flag survives the
            // fragment being recreated from its arguments.
            isHomePage = getArguments().getBoolean(KEY_IS_HOME_PAGE);
        }
        topBar.setTitle("任务中心");
        if (isHomePage) {
            // As a home tab there is nothing to go back to, so back is turned off instead of
            // getting a listener.
            setBackEnabled(false);
        } else {
            topBar.getBackButton().setOnClickListener(new TaskCenterBackListener(this));
        }
        // The "我的任务" button is added in both modes.
        topBar.addRightTextButton("我的任务", R.id.topbar_item_right_text1).setOnClickListener(new TaskCenterMyTaskListener(this));

        // 状态栏占位
        if (Build.VERSION.SDK_INT >= 19) {
            // From API 19 on, the placeholder view is shown and resized to the status bar height;
            // on older versions it is left as the layout defines it.
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtil.getStatusBarHeight(mActivity);
            mStatusBar.setLayoutParams(layoutParams);
        }

        // 任务列表
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        taskList = new ArrayList<>();
        taskAdapter = new TaskCenterAdapter(taskList);
        taskAdapter.setListener(this);
        mList.setAdapter(taskAdapter);

        // 刷新
        mRefreshLayout.setPtrHandler(new TaskCenterRefreshHandler(this));

        // 加载更多
        taskAdapter.setLoadMoreView(new CustomLoadMoreView());
        taskAdapter.setEnableLoadMore(true);
        taskAdapter.setOnLoadMoreListener(new TaskCenterLoadMoreListener(this));

        // Three independent requests; each reports back through its own callback, so they may
        // finish in any order.
        mPresenter.loadTaskConfig();
        mPresenter.loadTasks(0);
        mPresenter.loadScrollList();
    }

    @Override
    public void showTasks(List<TaskCenterEntity> tasks, int pageNum, int totalPage) {
        // A null page changes nothing here, not even the layouts or the load-more state, whereas
        // MyTaskFragment still clears on page 0 and re-checks for empty.
        if (tasks != null) {
            if (pageNum == 0) {
                taskList.clear();
            }
            taskList.addAll(tasks);
            taskAdapter.notifyDataSetChanged();
            if (taskList.size() == 0) {
                showEmpty();
            } else {
                showContent();
                // With totalPage 15 and 15 items, paging ends; with 10 items, the next page stays
                // possible.
                if (taskList.size() >= totalPage) {
                    taskAdapter.loadMoreEnd();
                } else {
                    taskAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void showScrollList(List<TaskCenterScrollEntity> scrollList) {
        List<String> names = new ArrayList<>();
        List<String> coins = new ArrayList<>();
        // The names and coins lists are built in parallel, so the same index pairs a task with its
        // reward, such as coin 5 giving "5金币". A null or empty list leaves both marquees unset and
        // not scrolling.
        if (scrollList != null && scrollList.size() > 0) {
            for (int i = 0; i < scrollList.size(); i++) {
                names.add(scrollList.get(i).getTaskName());
                coins.add(scrollList.get(i).getCoin() + "金币");
            }
            marqueeText.setList(names);
            marqueeTextred.setList(coins);
            marqueeText.startScroll();
            marqueeTextred.startScroll();
        }
    }

    @Override
    public void onTaskClick(int position) {
        if (!isLoggedIn()) {
            showLoginDialog();
            return;
        }
        // As a home tab, the detail page is started through the parent, which is cast to
        // MainFragment; if there is no parent, nothing happens.
        if (isHomePage) {
            if (getParentFragment() != null) {
                ((MainFragment) getParentFragment()).startBrotherFragment(TaskDetailFragment.newInstance(taskList.get(position)));
            }
        } else {
            startFragment(TaskDetailFragment.newInstance(taskList.get(position)));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Scrolling is stopped here because the marquee views go away with the view.
        marqueeText.stopScroll();
        marqueeTextred.stopScroll();
    }

    @Override
    public void onLoadTasksFailed(String errorMsg) {
        // taskList is null only before initData has run; in that case the toast branch is taken.
        if (taskList != null && taskList.size() == 0) {
            showError();
        } else {
            showToast("加载失败～");
        }
        taskAdapter.loadMoreFail();
    }

    public static TaskCenterFragment newInstance(boolean isHomePage) {
        Bundle bundle = new Bundle();
        TaskCenterFragment fragment = new TaskCenterFragment();
        bundle.putBoolean(KEY_IS_HOME_PAGE, isHomePage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected TaskCenterPresenter createPresenter() {
        return new TaskCenterPresenter(this, this);
    }

    @Override
    public void showTaskConfig(TaskConfigEntity configEntity) {
        // A null config leaves the description text as it was.
        if (configEntity != null) {
            tv_center_content.setText(configEntity.getTaskDesc());
        }
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.completeRefresh();
    }

    @Override
    public void showLoadingIfEmpty() {
        if (taskList != null && taskList.size() == 0) {
            showLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_center;
    }

    @Override
    protected void onViewInited() {}

    @Override
    public void onTaskConfigFailed(String errorMsg) {}
}

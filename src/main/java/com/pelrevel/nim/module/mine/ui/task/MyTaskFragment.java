/*
 * Shows the user's own tasks as a paged, pull-to-refresh list, with a header that holds today's
 * and total coin earnings, all driven by MyTaskPresenter. initData inflates the header, builds the
 * adapter over the shared taskList and wires the refresh and load-more listeners. It then asks the
 * presenter for page 0 and for the statistics. The presenter answers through the MyTaskView
 * callbacks, which merge pages into taskList and switch among the loading, error, empty and
 * content layouts. A task's detail dialog reports image taps back here, and onImageClick opens a
 * picture viewer at the tapped image.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.MyTaskDetailEntity;
import com.pelrevel.nim.api.result.entity.MyTaskEntity;
import com.pelrevel.nim.api.result.entity.UserStatisticMoneyEntity;
import com.pelrevel.nim.dialog.MyTaskDetailDialog;
import com.pelrevel.nim.mvp.mine.presenter.MyTaskPresenter;
import com.pelrevel.nim.mvp.mine.view.MyTaskView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.find.ui.ChoosePicDetailFragment;
import com.pelrevel.nim.module.mine.adapter.MyTaskAdapter;
import com.pelrevel.nim.widget.CustomLoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTaskFragment extends BaseMvpFragment2<MyTaskPresenter> implements MyTaskView, MyTaskDetailDialog.OnTaskImageClickListener {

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
     * These header TextViews live in headView, not in the fragment layout, so ButterKnife does not
     * bind them; bindHeadViews fills them, and showStatistics needs them set first.
     */
    TextView tvMoneyToday;
    TextView tvMoneyTotal;

    private MyTaskAdapter taskAdapter; // 任务列表
    /**
     * Created once in initData and handed to the adapter; showTasks only clears and appends to
     * this same instance and then notifies the adapter, and every empty check reads its size.
     */
    List<MyTaskEntity> taskList; // 任务列表数据

    View headView; // 头部视图

    public static MyTaskFragment newInstance() {
        return new MyTaskFragment();
    }

    /*-------------------------------------------------------------
    * 生命周期
    -------------------------------------------------------------*/
    @Override
    protected void onViewInited() {
    }

    @Override
    protected void initData() {
        topBar.setTitle("我的任务");
        // The listener is given this fragment so it can act on it when back is pressed.
        topBar.getBackButton().setOnClickListener(new MyTaskBackListener(this));

        // 头部
        headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_my_task_head, null);
        // Must run before any statistics arrive, or showStatistics would write to null TextViews.
        bindHeadViews(headView);

        // 任务列表
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        // Must exist before the adapter is built and before loadTasks, because the presenter's
        // callbacks read and modify it.
        taskList = new ArrayList<>();
        // 创建及设置适配器
        taskAdapter = new MyTaskAdapter(taskList);
        // The header is part of the adapter, so it scrolls with the tasks and stays visible while
        // the list is shown.
        taskAdapter.addHeaderView(headView);
        mList.setAdapter(taskAdapter);
        taskAdapter.setOnItemClickListener(new MyTaskItemClickListener(this));

        // 刷新
        mRefreshLayout.setPtrHandler(new MyTaskRefreshHandler(this));

        // 加载更多
        taskAdapter.setLoadMoreView(new CustomLoadMoreView());
        taskAdapter.setEnableLoadMore(true);
        taskAdapter.setOnLoadMoreListener(new MyTaskLoadMoreListener(this));

        // 加载第一页任务
        mPresenter.loadTasks(0);

        // 查询用户统计数据
        mPresenter.loadStatistics();
    }

    /**
     * 供列表点击监听打开任务详情
     */
    static void openTaskDialog(MyTaskFragment fragment, MyTaskEntity entity) {
        // Static bridge so the separate listener classes, which hold this fragment, can reach the
        // private showTaskDialog.
        fragment.showTaskDialog(entity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_task;
    }

    private void bindHeadViews(View headView) {
        tvMoneyToday = headView.findViewById(R.id.tv_money_today);
        tvMoneyTotal = headView.findViewById(R.id.tv_money_total);
    }

    @Override
    protected MyTaskPresenter createPresenter() {
        return new MyTaskPresenter(this, this);
    }

    /*-------------------------------------------------------------
    * MVP组件的实现
    -------------------------------------------------------------*/
    @Override
    public void finishRefresh() {
        mRefreshLayout.completeRefresh();
    }

    @Override
    public void showTasks(List<MyTaskEntity> tasks, int pageNum, int totalPage) {
        // Page 0 (first load or refresh) replaces the list, and later pages append; a null page 0
        // still clears the old items.
        if (pageNum == 0) {
            taskList.clear();
        }
        if (tasks != null) {
            taskList.addAll(tasks);
        }
        taskAdapter.notifyDataSetChanged();
        // Decided after the merge, so a refresh that returns nothing switches to the empty layout
        // even if items were shown before.
        if (taskList.size() == 0) {
            showEmpty();
        }
        else {
            showContent();
            // The item count is compared with totalPage: with 20 items and totalPage 20,
            // loadMoreEnd stops further paging; with 10 items, loadMoreComplete lets the next page
            // be requested.
            if(taskList.size() >= totalPage) {
                taskAdapter.loadMoreEnd();
            }
            else {
                taskAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showTaskDetail(MyTaskDetailEntity detailEntity) {

    }

    @Override
    public void showLoadingIfEmpty() {
        // A refresh over existing items keeps the list on screen; the full loading layout appears
        // only when there is nothing to show.
        if (taskList.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onLoadFailed(int pageNum, String errorMsg) {
        // With no items, the error layout replaces the list; otherwise the loaded items stay and
        // only a toast appears. loadMoreFail runs in both cases so the load-more footer leaves its
        // loading state.
        if (taskList.size() == 0) {
            showError();
        }
        else {
            showToast("加载失败～");
        }
        taskAdapter.loadMoreFail();
    }

    @Override
    public void showStatistics(UserStatisticMoneyEntity moneyEntity) {
        // Zero is written as "0金币" because concatenating a 0.0 value would give "0.0金币"; a value
        // such as 12.5 shows as "12.5金币".
        if (moneyEntity.getSumDay() != 0.0) {
            tvMoneyToday.setText(moneyEntity.getSumDay() + "金币");
        }
        else {
            tvMoneyToday.setText("0金币");
        }

        if (moneyEntity.getSumAll() != 0.0) {
            tvMoneyTotal.setText(moneyEntity.getSumAll() + "金币");
        }
        else {
            tvMoneyTotal.setText("0金币");
        }
    }

    /**
     * Each of these four methods shows exactly one of loading, error, empty or the refresh layout
     * that holds the list, and hides the other three.
     */
    private void showContent(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    private void showEmpty(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    private void showError(){
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    public void showLoading(){
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.GONE);
    }

    /**
     * 任务详情
     * @param taskEntity 任务
     */
    private void showTaskDialog(MyTaskEntity taskEntity) {
        MyTaskDetailDialog dialog = new MyTaskDetailDialog(mActivity);
        // Registering this fragment lets the dialog send image taps back to onImageClick.
        dialog.setListener(this);
        dialog.setTask(taskEntity);
        dialog.showDialog();

    }

    @Override
    public void onImageClick(MyTaskEntity entity, int selectPos) {
        if (entity == null) {
            return;
        }
        // imgs holds comma-separated URLs: for "a.jpg,b.jpg" with selectPos 1, the viewer opens on
        // the second image.
        List<String> urls = StringUtils.splitToList(entity.getImgs(), ",");
        if (urls == null || urls.size() == 0) {
            return;
        }
        // The URLs are copied into an ArrayList because that is the type
        // ChoosePicDetailFragment.newInstance takes.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            arrayList.add(urls.get(i));
        }
        startFragment(ChoosePicDetailFragment.newInstance(arrayList, selectPos));
    }
}

/*
 * Shows a team's red-pack grab records as a paged list, with a search header for a keyword, a
 * start date and an end date. Every query goes to the presenter with the keyword, teamId, both
 * dates as strings and an offset. Offset 0 replaces the list, a larger offset appends to it, and
 * onRecordsLoaded switches between the loading, empty, error and content panels and tells the
 * adapter whether more pages exist. Tapping a record toggles its detail rows; the rows are fetched
 * once through the presenter and then cached on the record. startTime, endTime and keyword are the
 * shared query state that the header, refresh, retry and load-more all read.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.dialog.DatePickDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.packgame.TeamRedPackRecordDetailAdapter;
import com.pelrevel.nim.mvp.chat.presenter.packgame.TeamRedPackGetRecordDetailPresenter;
import com.pelrevel.nim.mvp.chat.view.TeamRedPackGetRecordDetailView;
import com.pelrevel.nim.widget.LoadMoreView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamRedPackGetRecordDetailFragment extends BaseMvpFragment<TeamRedPackGetRecordDetailPresenter> implements TeamRedPackGetRecordDetailView {

    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;

    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;

    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout refreshLayout;

    @BindView(R.id.rv_get_detail)
    RecyclerView rv_get_detail;

    /**
     * The list handed to the adapter. onRecordsLoaded clears it on offset 0 and appends later
     * pages, and item clicks index into it.
     */
    List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean> records;
    TeamRedPackRecordDetailAdapter adapter;

    private View headerView;
    TextView tvOne, tvTwo, tvThree, tvSearch, tvTotalMoney;
    RelativeLayout layoutOne, layoutTwo, layoutThree;
    EditText etOne, etTwo, etThree;
    ImageView ivOne, ivTwo, ivThree;


    //开始时间
    long startTime;
    //结束时间
    long endTime = 0;
    //搜索关键字
    String keyword = "";

    /**
     * Argument keys written by newInstance and read in initData.
     */
    private static final String EXTRA_TEAM_ID = "KEY_TEAM_ID";
    private static final String EXTRA_TEAM_TYPE = "KEY_TEAM_TYPE";
    String teamId = "";
    private String teamType = "";



    @Override
    protected TeamRedPackGetRecordDetailPresenter createPresenter() {
        return new TeamRedPackGetRecordDetailPresenter(this, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_red_get_record_detail;
    }

    /**
     * Position of the record whose details were last requested. onDetailLoaded applies whatever
     * list arrives to the record at this index, so only one pending request is tracked.
     */
    int currentIndex;

    @Override
    protected void initData() {
        if (getArguments() != null) {
            teamId = getArguments().getString(EXTRA_TEAM_ID);
            teamType = getArguments().getString(EXTRA_TEAM_TYPE);
        }
        // Both dates start from DateUtil's defaults before any date is picked.
        startTime = DateUtil.getStartTimestamp();
        endTime = DateUtil.getEndTimestamp();
        records = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_get_detail.setLayoutManager(layoutManager);
        adapter = new TeamRedPackRecordDetailAdapter(records, teamType);
        rv_get_detail.setAdapter(adapter);
        // The search header is added as an adapter header, so it scrolls with the list.
        adapter.addHeaderView(createHeaderView());
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The offset is the number of items the adapter already holds: with 20 rows
                // loaded, the request asks for the page starting at 20. The keyword and dates come
                // from the current query state.
                presenter.queryRecords(keyword, teamId, String.valueOf(startTime), String.valueOf(endTime), adapter.getData().size());
            }
        }, rv_get_detail);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts only when the content can be pulled down, which the default
                // handler checks from its scroll position.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // resetQuery clears the keyword but keeps any picked dates, so a pull refresh
                // reloads the first page for the same date range without the text filter.
                resetQuery();
                presenter.queryRecords(keyword, teamId, String.valueOf(startTime), String.valueOf(endTime),  0);
            }
        });

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean record = records.get(position);
            if (record != null) {
                // There are three cases. An expanded record collapses. A collapsed record with no
                // cached details triggers a detail request, and the reply expands it in
                // onDetailLoaded. A collapsed record with cached details expands locally without a
                // request.
                if (record.isVisible()) {
                    record.setVisible(false);
                    adapter.updateRecord(record, position);
                    adapter.notifyDataSetChanged();
                } else if (!record.isVisible() && record.getDetailContentEntities() == null) {
                    currentIndex = position;
                    presenter.queryDetails(record.getId(), teamType);
                } else {
                    record.setVisible(true);
                    adapter.updateRecord(record, position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Labels the keyword field; the two date fields show DateUtil's hint until a date is
        // picked.
        tvOne.setText("抢包账号");
        etTwo.setHint(DateUtil.getDateHint());
        etThree.setHint(DateUtil.getDateHint());
    }

    @Override
    protected void initListener() {

    }

    private View createHeaderView() {
        // Inflated with no parent because the adapter attaches it as its header.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_red_pack_record_time, null);
        tvOne = (TextView) headerView.findViewById(R.id.tv_one);
        layoutOne = (RelativeLayout) headerView.findViewById(R.id.layout_one);
        etOne = (EditText) headerView.findViewById(R.id.et_one);
        ivOne = (ImageView) headerView.findViewById(R.id.iv_one);
        tvTwo = (TextView) headerView.findViewById(R.id.tv_two);
        layoutTwo = (RelativeLayout) headerView.findViewById(R.id.layout_two);
        etTwo = (EditText) headerView.findViewById(R.id.et_two);
        ivTwo = (ImageView) headerView.findViewById(R.id.iv_two);
        tvThree = (TextView) headerView.findViewById(R.id.tv_three);
        layoutThree = (RelativeLayout) headerView.findViewById(R.id.layout_three);
        etThree = (EditText) headerView.findViewById(R.id.et_three);
        ivThree = (ImageView) headerView.findViewById(R.id.iv_three);
        tvSearch = (TextView) headerView.findViewById(R.id.tv_search);
        tvTotalMoney = (TextView) headerView.findViewById(R.id.tv_total_money);
        tvSearch.setOnClickListener(v -> {
            //搜索
            search();
        });
        // Field two picks the start date and field three the end date. The number passed here
        // tells setHeaderValue which field to update.
        layoutTwo.setOnClickListener(v -> {
            //弹出日期对话框
            showTimePicker(1);
        });
        layoutThree.setOnClickListener(v -> {
            showTimePicker(2);
        });
        return headerView;
    }

    void showTipDialog(String msg) {
        TipDialog tipDialog = new TipDialog(context);
        tipDialog.setTip(msg);
        tipDialog.show();
    }

    void showTimePicker(int type) {
        // The dialog gets the same type. Its callback hands back the display text and timestamp,
        // then dismisses the dialog.
        DatePickDialog datePickDialog = new DatePickDialog(context, type);
        datePickDialog.setListener(new DatePickCallback() {
            @Override
            public void complete(String time, long timestamp) {
                setHeaderValue(type, time, timestamp);
                datePickDialog.dismiss();
            }
        });
        datePickDialog.show();

    }

    // type 1 为开始时间，2 为结束时间
    private void setHeaderValue(int type, String value, long timestamp) {
        // A type other than 1 or 2 changes nothing. A new date only takes effect with the next
        // query.
        switch (type) {
            case 1:
                etTwo.setText(value);
                startTime = timestamp;
                break;
            case 2:
                etThree.setText(value);
                endTime = timestamp;
                break;
        }
    }

    /**
     * The typed text is kept in keyword for the later load-more and retry requests. Offset 0
     * restarts paging.
     */
    void search() {
        // The local copy and keyword get the same trimmed text, so "  abc " is sent and kept as
        // "abc". Zero dates are then filled with defaults before the request.
        String keywords = keyword = etOne.getText().toString().trim();
        hideKeyboard();
        if (startTime == 0) {
            startTime = DateUtil.getStartTimestamp();
        }
        if (endTime == 0) {
            endTime = DateUtil.getEndTimestamp();
        }
        presenter.queryRecords(keywords, teamId, String.valueOf(startTime), String.valueOf(endTime),  0);
    }

    /**
     * 显示内容
     */
    private void showContent() {
        // Hides all three state panels; showEmpty, showError and showLoading each show exactly one
        // of them.
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    /**
     * 游戏类型对应的名称
     *
     * @param gameType
     * @return
     */
    private String getGameTypeName(String gameType) {
        // Codes outside the four cases give an empty name. gameType must be non-null, because a
        // switch on a null String throws NullPointerException.
        String typeName = "";
        switch (gameType) {
            case "SL":
                typeName = "扫雷";
                break;
            case "JQ":
                typeName = "禁抢";
                break;
            case "NN":
                typeName = "牛牛";
                break;
            case "JL":
                typeName = "接龙";
                break;
        }
        return typeName;
    }

    /**
     * 重置查询条件
     */
    void resetQuery() {
        // Only zero dates are replaced, so dates picked in the header survive a reset. The text in
        // etOne is not cleared.
        if (startTime == 0) {
            startTime = DateUtil.getStartTimestamp();
        }
        if (endTime == 0) {
            endTime = DateUtil.getEndTimestamp();
        }
        keyword = "";
    }

    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        // Both the refresh button and the retry button reload the first page with the current
        // keyword and dates.
        switch (view.getId()) {
            case R.id.btn_refresh:
            case R.id.btn_retry:
                //刷新
                if (presenter != null)
                    presenter.queryRecords(keyword, teamId, String.valueOf(startTime), String.valueOf(endTime),  0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard();
    }

    @Override
    public void onShowMessage(String content) {

    }

    @Override
    public void showLoadingIfEmpty() {
        // The loading panel is shown only while the list is empty, so paging and refreshes do not
        // cover rows already loaded.
        if (records != null) {
            if (records.size() == 0) {
                showLoading();
            }
        }
    }

    @Override
    public void loadData() {
        // Sends the first-page query with the state initData set up; the null check skips the
        // request when no presenter exists.
        super.loadData();
        if (presenter != null)
            presenter.queryRecords(keyword, teamId, String.valueOf(startTime), String.valueOf(endTime),  0);
    }


    @Override
    public void onRecordsLoaded(TeamRedPackRecordDetailEntity packageBagEntity, int offset) {
        // The total label is made visible on every reply, including a null one.
        tvTotalMoney.setVisibility(View.VISIBLE);
        // Offset 0 means a fresh query, so old rows are dropped before the new page is added.
        if (offset == 0) {
            records.clear();
            adapter.notifyDataSetChanged();
        }
        if (packageBagEntity != null) {
            // Each reply rewrites the running total, so the last page received sets the label.
            tvTotalMoney.setText(getGameTypeName(teamType) + "抢包累计金额\n" + packageBagEntity.getMoneySum());
            List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean> list = packageBagEntity.getGroupGameRedPackSendRecords();
            if (list != null && list.size() > 0) {
                records.addAll(list);
                adapter.notifyDataSetChanged();
                if (records.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                    // Paging stops once the held rows reach the reported total. With a total of
                    // 25, holding 20 rows calls loadMoreComplete and holding 25 calls loadMoreEnd.
                    if (records.size() >= packageBagEntity.getTotalCount()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            } else if (offset > 0) {
                adapter.loadMoreEnd();
            } else {
                // An empty first page shows the empty view and a tip.
                showEmpty();
                showTipDialog("所查询的时间段内没有信息哟，请重试~");
            }
        } else {
            // A null reply shows the error panel whatever the offset.
            showError();
        }
    }

    @Override
    public void onLoadMoreFailed(String msg) {
        // With rows on screen, a failure only shows a tip and keeps the list; with no rows, the
        // error panel replaces it. In both cases the load-more footer switches to its failed
        // state.
        if (records.size() == 0) {
            showError();
        } else {
            showTipDialog(msg);
        }
        adapter.loadMoreFail();
    }


    @Override
    public void onRefreshComplete() {
        // Stops the pull-to-refresh indicator started in onRefreshBegin.
        refreshLayout.refreshComplete();
    }

    @Override
    public void onDetailLoaded(List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity> contentList) {
        // The bounds check covers a list that a new query cleared or shortened while the detail
        // request was still out.
        if (contentList != null && adapter != null && currentIndex < records.size()) {
            TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean record = records.get(currentIndex);

            if (record != null) {
                // Details are cached on the record, so a later expand needs no new request.
                record.setVisible(true);
                record.setDetailContentEntities(contentList);
            }

            adapter.updateRecord(record, currentIndex);
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 创建界面
     *
     * @param teamId
     * @param gameType
     * @return
     */
    public static TeamRedPackGetRecordDetailFragment newInstance(String teamId, String gameType) {
        // Both values are read back in initData. gameType becomes teamType, which feeds the
        // adapter, the detail request and the total label.
        TeamRedPackGetRecordDetailFragment fragment = new TeamRedPackGetRecordDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TEAM_ID, teamId);
        bundle.putString(EXTRA_TEAM_TYPE, gameType);
        fragment.setArguments(bundle);
        return fragment;
    }
}

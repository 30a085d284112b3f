/*
 * Shows one team type's game record summary as a paged list. A header holds the filter fields, a
 * search button and the total stake, and the rows below come from the presenter. initView fills
 * default start and end times and wires the adapter, header, pull-to-refresh and load-more.
 * Search, refresh, retry and becoming visible each request page 0, while load-more asks for the
 * next page. Results arrive in renderSummary or onLoadFailed, which append to the shared
 * resultList and switch between error, empty and content layouts. The date pickers rewrite
 * startTime and endTime, which the next request reads.
 */
package com.pelrevel.nim.module.mine.ui.gamerecord;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.GameXSummaryEntity;
import com.pelrevel.nim.dialog.DatePickDialog;
import com.pelrevel.nim.dialog.TipDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.GameSmallSummaryDetailAdapter;
import com.pelrevel.nim.mvp.mine.presenter.GameSmallSummaryDetailPresenter;
import com.pelrevel.nim.mvp.mine.view.GameSmallSummaryDetailView;
import com.pelrevel.nim.widget.LoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.utils.DateUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameSmallSummaryDetailFragment extends BaseMvpFragment<GameSmallSummaryDetailPresenter> implements GameSmallSummaryDetailView {
    /**
     * Bundle key under which newInstance stores the team type and initView reads it back.
     */
    private static final String TEAM_TYPE_KEY = "KEY_TEAM_TYPE";
    /**
     * Header inflated once by createHeaderView; the filter, search and total views below live
     * inside it, not in the fragment layout, so they stay null until initView has run
     * createHeaderView.
     */
    private View headerView;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout commonRefreshLayout;
    GameSmallSummaryDetailAdapter adapter;
    /**
     * Rows shown by the adapter. The same list instance is handed to the adapter, so it is only
     * cleared and appended, never replaced, and its size drives the next page index.
     */
    List<GameXSummaryEntity.ResultListBean> resultList;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    TextView tvFilterOne;
    RelativeLayout layoutFilterOne;
    TextView etFilterOne;
    ImageView ivFilterOne;

    @BindView(R.id.rv_send_detail)
    RecyclerView rv_send_detail;
    TextView tvFilterTwo;
    RelativeLayout layoutFilterTwo;
    EditText etFilterTwo;
    ImageView ivFilterTwo;
    TextView tvFilterThree;
    RelativeLayout layoutFilterThree;
    EditText etFilterThree;
    ImageView ivFilterThree;
    TextView tvSearch;
    TextView tvTotalMoney;
    View viewSummaryEmpty;

    com.bigkoo.pickerview.view.OptionsPickerView statusPicker;


    /**
     * Request bounds as yyyyMMddHHmmss text, set to the defaults in initView and rewritten by
     * applyDateSelection.
     */
    String startTime;//开始时间
    String endTime = "";//结束时间
    /**
     * Read from the arguments in initView and passed to both the adapter and every loadSummary
     * call.
     */
    String teamType = "";
    String gameType = "";

    /**
     * Options for the status picker, filled in initView after the picker is built and read by
     * index when a choice is confirmed.
     */
    List<String> statusList;

    /**
     * Inflates the filter header with no parent and caches its child views in fields, so it must
     * run before anything touches etFilterTwo, etFilterThree or tvTotalMoney. Search runs
     * loadData, the two date rows open the start and end pickers, and the first row hides the
     * keyboard and then shows the status picker.
     */
    private View createHeaderView() {
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_game_record_time, null);
        tvFilterOne = headerView.findViewById(R.id.tv_bill_state);
        layoutFilterOne = headerView.findViewById(R.id.layout_bill_state);
        etFilterOne = headerView.findViewById(R.id.et_bill_state);
        ivFilterOne = headerView.findViewById(R.id.iv_bill_state);
        layoutFilterOne.setVisibility(View.VISIBLE);

        tvFilterTwo = headerView.findViewById(R.id.tv_two);
        layoutFilterTwo = headerView.findViewById(R.id.layout_two);
        etFilterTwo = headerView.findViewById(R.id.et_two);
        ivFilterTwo = headerView.findViewById(R.id.iv_two);
        tvFilterThree = headerView.findViewById(R.id.tv_three);
        layoutFilterThree = headerView.findViewById(R.id.layout_three);
        etFilterThree = headerView.findViewById(R.id.et_three);
        ivFilterThree = headerView.findViewById(R.id.iv_three);
        tvSearch = headerView.findViewById(R.id.tv_search);
        tvTotalMoney = headerView.findViewById(R.id.tv_total_money);
        viewSummaryEmpty = headerView.findViewById(R.id.summary_empty);
        tvSearch.setOnClickListener(v -> loadData());
        layoutFilterTwo.setOnClickListener(v -> showDatePicker(1));
        layoutFilterThree.setOnClickListener(v -> showDatePicker(2));
        layoutFilterOne.setOnClickListener(v -> {
            hideSoftInput();
            // The picker is built in initStatusPicker after the header exists; before that, or if
            // it has no dialog, the tap does nothing.
            if (statusPicker != null && statusPicker.getDialog() != null) {
                statusPicker.getDialog().show();
            }
        });
        return headerView;
    }


    /**
     * The value is stored as a string argument, so it survives fragment recreation;
     * GameSmallSummaryFragment passes each entry's getGameType() here.
     */
    public static GameSmallSummaryDetailFragment newInstance(String teamType) {
        GameSmallSummaryDetailFragment fragment = new GameSmallSummaryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TEAM_TYPE_KEY, teamType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initStatusPicker() {
        // Confirming a choice writes statusList[options1] into the first filter field; only the
        // first column is used, and isDialog(true) gives styleBottomPicker a dialog to dock.
        statusPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            etFilterOne.setText(statusList.get(options1));
        }).setLineSpacingMultiplier(1.5f)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(0xFFF4F4F4)
                .setSubmitColor(0xFF108FEA)
                .setTitleColor(0xFF108FEA)
                .isDialog(true)
                .setTitleSize(18)
                .setCancelColor(0xFF222222)
                .setSubCalSize(16)
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.divider_color))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(0xFF999999)
                .setTitleText("请选择订单状态")
                .build();
        styleBottomPicker(statusPicker);
    }


    /**
     * Each call builds and shows a new TipDialog holding the message.
     */
    public final void showMessage(String message) {
        TipDialog tipDialog = new TipDialog(mContext);
        tipDialog.setTip(message);
        tipDialog.showDialog();
    }

    final void doNothing() {

    }

    /**
     * Search and refresh land here and always ask for the first page. Empty times
     * fall back to the defaults first, so the presenter never gets an empty range.
     */
    protected final void loadData() {
        // Closes any open keyboard before the request goes out.
        hideSoftInput();
        if (TextUtils.isEmpty(startTime)) {
            startTime = DateUtil.formatYYYYMMDDHHMMSS(new Date(DateUtil.getDefaultStartTime()));
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = DateUtil.formatYYYYMMDDHHMMSS(new Date(DateUtil.getDefaultEndTime()));
        }
        // Page 0 makes renderSummary drop the old rows and re-enable load-more.
        mPresenter.loadSummary(teamType, gameType, startTime, endTime, 0);
    }

    /**
     * Hides every state layout and the header's empty marker; the total line is left as
     * renderSummary set it.
     */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        viewSummaryEmpty.setVisibility(View.GONE);
    }

    /**
     * Unlike showContent, this also hides the total amount. It shows the header's empty marker
     * rather than mLayoutEmpty, so the filters stay usable.
     */
    private void showEmptyState() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        viewSummaryEmpty.setVisibility(View.VISIBLE);
        tvTotalMoney.setVisibility(View.GONE);
    }

    /**
     * Leaves viewSummaryEmpty as it was; only the three full-page layouts are switched.
     */
    private void showErrorState() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    private void showLoadingState() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    /**
     * The header uses type 1 for the start row and 2 for the end row; the chosen value comes back
     * with a tag that applyDateSelection switches on.
     */
    final void showDatePicker(int type) {
        DatePickDialog datePicker = new DatePickDialog(mContext, type);
        datePicker.setListener((text, tag, date) -> {
            applyDateSelection(tag, text, date);
        });
        datePicker.showDialog();
    }

    /**
     * Start dates are widened to the first second of the day and end dates to the last, so a
     * same-day range covers the whole day. Picking day D gives D as yyyyMMdd plus 000000 for the
     * start, or plus 235959 for the end, 14 digits each. Any tag other than 1 or 2 is ignored.
     */
    private void applyDateSelection(int tag, String text, long date) {
        // Uses the device's default time zone, so the same millisecond value can fall on a
        // different day in another zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // 1: 开始日期, 2: 结束日期
        switch (tag) {
            case 1:
                // A cleared or zero date resets both the field text and startTime to the defaults;
                // the return has the same effect as break, since nothing follows the switch.
                if (TextUtils.isEmpty(text) || date == 0) {
                    etFilterTwo.setText(DateUtil.getCurrentDate());
                    startTime = DateUtil.formatYYYYMMDDHHMMSS(new Date(DateUtil.getDefaultStartTime()));
                    return;
                }
                etFilterTwo.setText(text);
                startTime = sdf.format(new Date(date)) + "000000";
                break;
            case 2:
                // Same reset for the end bound.
                if (TextUtils.isEmpty(text) || date == 0) {
                    etFilterThree.setText(DateUtil.getCurrentDate());
                    endTime = DateUtil.formatYYYYMMDDHHMMSS(new Date(DateUtil.getDefaultEndTime()));
                    return;
                }
                etFilterThree.setText(text);
                endTime = sdf.format(new Date(date)) + "235959";
                break;
        }
    }

    /**
     * Docks the picker dialog at the bottom edge at full width, with a slide animation and a light
     * dim; nothing changes if the picker has no dialog.
     */
    private void styleBottomPicker(com.bigkoo.pickerview.view.BasePickerView pickerView) {
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Zero margins plus MATCH_PARENT make the content span the full width.
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
                // The window width is widened too, so the dialog window itself spans the screen
                // along with its content.
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度为match_parent
                dialogWindow.setAttributes(lp);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_red_summary_detail;
    }

    @Override
    protected void initView() {
        // Order matters here: the header must exist before the hints are set and before
        // initStatusPicker runs, and statusList must be filled before setPicker.
        if (getArguments() != null) {
            teamType = getArguments().getString(TEAM_TYPE_KEY);
        }
        // Both bounds start at the defaults so the first request already has a range.
        startTime = DateUtil.formatYYYYMMDDHHMMSS(new Date(DateUtil.getDefaultStartTime()));
        endTime = DateUtil.formatYYYYMMDDHHMMSS(new Date(DateUtil.getDefaultEndTime()));
        resultList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_send_detail.setLayoutManager(manager);
        adapter = new GameSmallSummaryDetailAdapter(resultList, teamType);
        // The header is added before setAdapter and sits above every row.
        adapter.addHeaderView(createHeaderView());
        rv_send_detail.setAdapter(adapter);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        // Page index is the number of rows loaded divided by the page size, rounded down: 40 rows
        // with a page size of 20 request page 2.
        adapter.setOnLoadMoreListener(() -> mPresenter.loadSummary(teamType, gameType, startTime, endTime, resultList.size() / LoadMoreListener.PAGE_SIZE), rv_send_detail);
        commonRefreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh may start only when the content cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Load-more is paused during a refresh so a page request cannot race the page-0
                // reload; renderSummary turns it back on for page 0, and onLoadFailed does so on
                // failure.
                adapter.setEnableLoadMore(false);
                loadData();
            }
        });
        adapter.setOnItemClickListener(new GameSmallSummaryItemClickListener(this));
        etFilterTwo.setHint(DateUtil.getCurrentDate());
        etFilterThree.setHint(DateUtil.getCurrentDate());

        initStatusPicker();
        statusList = new ArrayList<>();
        statusList.add("已中奖");
        statusList.add("未中奖");
        statusList.add("下注成功");
        statusPicker.setPicker(statusList);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected GameSmallSummaryDetailPresenter createPresenter() {
        return new GameSmallSummaryDetailPresenter(this, this);
    }

    @Override
    public void renderSummary(GameXSummaryEntity xSummaryEntity, int f, int t) {
        // Page 0 replaces the list: old rows are dropped before the response is checked, so even a
        // null response leaves the list empty.
        if (f == 0) {
            resultList.clear();
            adapter.notifyDataSetChanged();
            adapter.setEnableLoadMore(true);
        }
        // A null entity is shown as the full-page error layout.
        if (xSummaryEntity == null) {
            showErrorState();
            return;
        }
        tvTotalMoney.setVisibility(View.VISIBLE);
        // The total is taken from every non-null response, later pages included.
        tvTotalMoney.setText("累计投注金额" + "\n" + xSummaryEntity.getSumMoney());
        List<GameXSummaryEntity.ResultListBean> list = xSummaryEntity.getResultList();
        // An empty first page shows the empty summary view, which also hides the total just shown.
        // An empty later page keeps the rows and ends load-more.
        if (list == null || list.size() <= 0) {
            if (resultList.size() > 0) adapter.loadMoreEnd();
            else showEmptyState();
            return;
        }
        resultList.addAll(list);
        adapter.notifyDataSetChanged();
        if (resultList.size() == 0) {
            showEmptyState();
            return;
        }
        showContent();
        // Load-more stops once the rows reach t: with t of 45, 45 rows end it and 40 rows keep it
        // going.
        if (resultList.size() >= t) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void onLoadFailed(String message) {
        // With no rows the error page replaces the list; with rows the message appears in a dialog
        // and the rows stay. Either way load-more is marked as failed.
        if (resultList.size() == 0) showErrorState();
        else showMessage(message);
        adapter.setEnableLoadMore(true);
        adapter.loadMoreFail();
    }

    @Override
    public void hideRefresh() {
        // Stops the pull-to-refresh indicator started by onRefreshBegin.
        commonRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the keyboard so it does not outlive the view.
        hideSoftInput();
    }


    @OnClick({R.id.btn_retry, R.id.btn_refresh})
    public void onViewClicked(View view) {
        // Both buttons reload page 0 with the current bounds; unlike loadData, this does not
        // refill empty times or hide the keyboard.
        switch (view.getId()) {
            case R.id.btn_retry:
            case R.id.btn_refresh:
                if (mPresenter != null) {
                    mPresenter.loadSummary(teamType, gameType, startTime, endTime, 0);
                }
                break;
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Each time the fragment becomes visible the first page is reloaded, so switching tabs
        // refreshes the list.
        if (mPresenter != null) {
            mPresenter.loadSummary(teamType, gameType, startTime, endTime, 0);
        }
    }
}

/*
 * Shows a paged list of wallet records, with a right-side drawer for filtering by account type and
 * by start and end dates. requestDetails builds the query (start row, page size and any filters
 * that are set) and passes it to the presenter. The reply handlers onDetailsLoaded and
 * onLoadFailed replace or extend the shared details list and switch between the list, empty and
 * error layouts. loadMode and reloadPending carry state from a request to its reply. The drawer
 * inputs become active filters only when the confirm button copies them into startDate, endDate
 * and accType and starts a reload.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.api.result.entity.WalletDetail;
import com.pelrevel.nim.api.result.entity.WalletType;
import com.pelrevel.nim.mvp.mine.presenter.WalletDetailPresenter;
import com.pelrevel.nim.mvp.mine.view.WalletDetailView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.WalletDetailAdapter;
import com.pelrevel.nim.module.mine.adapter.WalletTypeAdapter;
import com.pelrevel.nim.util.DatePickerHelper;
import com.pelrevel.nim.widget.LoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 钱包明细
 */
public class WalletDetailFragment extends BaseMvpFragment<WalletDetailPresenter> implements WalletDetailView {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.list_type)
    RecyclerView mListType;
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.refreshLayout)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.search_detail)
    TextView tvSearch;
    @BindView(R.id.ll_choice)
    LinearLayout ll_choice;

    /**
     * The same list object is given to detailAdapter in initView; onDetailsLoaded changes it in
     * place and then notifies the adapter.
     */
    private List<WalletDetail> details;
    /**
     * A copy of the last loaded type list, used by the confirm button to turn the selected grid
     * position into an account name.
     */
    private List<WalletType> types;
    private WalletDetailAdapter detailAdapter;

    /**
     * 开始时间
     */
    private String startDate = "";
    /**
     * 结束时间
     */
    private String endDate = "";
    /**
     * 账户
     */
    private String accType;
    /**
     * Stays null until onTypesLoaded runs, so the reset and confirm handlers check for null before
     * using it.
     */
    WalletTypeAdapter typeAdapter;

    /**
     * 每一页的数量
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 0 means reload from the first row, and any other value means append. requestDetails sets it
     * and onDetailsLoaded reads it.
     */
    private int loadMode = 0;
    /**
     * True while a reload from the first row is waiting for its reply.
     */
    private boolean reloadPending = false;

    /**
     * The arguments bundle is empty; the fragment takes no input.
     */
    public static WalletDetailFragment newInstance() {
        Bundle args = new Bundle();
        WalletDetailFragment fragment = new WalletDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 请求钱包明细数据
     */
    final void requestDetails(int loadMode) {
        // Stored before the request goes out. A load-more is not started while a reload is pending.
        if (loadMode != 0 && reloadPending) {
            return;
        }
        // Only a reload sets the flag. Both reply handlers clear it, so a load-more fired while a
        // reload is in flight returns above without sending a request.
        if (loadMode == 0) {
            reloadPending = true;
        }
        // Only the latest mode is stored, and onDetailsLoaded uses it to decide between clearing
        // the list and appending to it.
        this.loadMode = loadMode;
        Map<String, String> params = new ArrayMap<>();
        // A load-more starts at the current row count. For example, with 40 rows shown it sends
        // startRow 40 and pageSize 20, which asks for rows 40 to 59.
        if (loadMode == 0) {
            params.put("startRow", "0");
        } else {
            // 以集合中数据的个数作为起始行数
            params.put("startRow", details.size() + "");
        }
        params.put("pageSize", String.valueOf(PAGE_SIZE));

        // TextUtils.isEmpty is also true for null, so the initial null accType and empty dates
        // leave these keys out of the query.
        if (!TextUtils.isEmpty(accType)) {
            params.put("accType", accType);
        }

        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        presenter.loadWalletDetails(params);

    }

    /**
     * 弹出日期选择器
     *
     * @param type 1表示选择开始时间，2表示选择结束时间
     */
    private void showDatePicker(int type) {
        // Any type other than 1 reads the end-time field. The field's current text is passed to
        // the picker, and it may be empty.
        String date = type == 1 ? mTvStartTime.getText().toString() : mTvEndTime.getText().toString();
        DatePickerHelper.showDatePicker(activity, new DatePickedCallback(this, type), date);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_detail;
    }

    @Override
    protected void initView() {
        initExtra();


        mList.setLayoutManager(new LinearLayoutManager(activity));
        mList.setHasFixedSize(true);
        // The list is created before the first request, so the reply handlers and hideContent can
        // always read its size.
        details = new ArrayList<>();
        detailAdapter = new WalletDetailAdapter(details);
        detailAdapter.setLoadMoreView(new LoadMoreView());
        detailAdapter.setEnableLoadMore(true);
        detailAdapter.setOnLoadMoreListener(new LoadMoreListener(this));
        mRefreshLayout.setPtrHandler(new PtrRefreshHandler(this));
        mList.setAdapter(detailAdapter);


        // initExtra runs first, so the type request is issued before the first page of details.
        requestDetails(0);

        mDrawerLayout.setScrimColor(838860800);

    }

    @Override
    protected void initExtra() {

        // The type request is skipped when there is no presenter yet, and onTypesLoaded then never
        // builds the type grid.
        if (presenter != null) {
            presenter.loadWalletTypes();
        }

    }

    @Override
    protected WalletDetailPresenter createPresenter() {
        return new WalletDetailPresenter(this, this);
    }

    @Override
    public void finishRefresh() {
        mRefreshLayout.refreshComplete();
    }


    @Override
    public void hideContent() {
        // The layouts are hidden only when no rows are loaded, so existing rows stay on screen
        // during later requests.
        if (details.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDetailsLoaded(List<WalletDetail> details, int total) {
        // Any reply ends the pending reload, which allows load-more again.
        reloadPending = false;
        if (loadMode == 0) {
            this.details.clear();
        }
        this.details.addAll(details);
        detailAdapter.notifyDataSetChanged();
        // Paging stops when the loaded count reaches total. For example, with total 45: after two
        // pages, 40 is less than 45, so loadMoreComplete runs; after the third page, 45 reaches
        // 45, so loadMoreEnd runs.
        if (this.details.size() >= total) detailAdapter.loadMoreEnd();
        else detailAdapter.loadMoreComplete();
        // With zero rows the empty layout replaces the list; otherwise the list is shown and the
        // empty and error layouts are hidden.
        if (this.details.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.VISIBLE);
            mLayoutError.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed() {
        reloadPending = false;
        // The full-screen error layout appears only when nothing is loaded. With rows already
        // shown, only the adapter's load-more footer reports the failure.
        if (details.size() == 0) {
            mRefreshLayout.setVisibility(View.GONE);
            mLayoutEmpty.setVisibility(View.GONE);
            mLayoutError.setVisibility(View.VISIBLE);
        } else {
            detailAdapter.loadMoreFail();
        }
    }

    @Override
    public void onTypesLoaded(List<WalletType> types) {
        // Each call builds a new list and a new adapter, so any earlier selection in the type grid
        // is dropped.
        this.types = new ArrayList<>();
        this.types.addAll(types);
        mListType.setLayoutManager(new GridLayoutManager(activity, 2));
        mListType.setHasFixedSize(true);
        typeAdapter = new WalletTypeAdapter(this.types);
        typeAdapter.setOnItemClickListener(new TypeItemClickListener(this));
        mListType.setAdapter(typeAdapter);
    }


    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_reset, R.id.btn_sure, R.id.btn_refresh,
            R.id.btn_retry, R.id.search_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Refresh and retry both reload from row 0 with the filters stored at the last
            // confirm.
            case R.id.btn_refresh:
            case R.id.btn_retry:
                requestDetails(0);
                break;
            case R.id.tv_start_time:
                showDatePicker(1);
                break;
            case R.id.tv_end_time:
                showDatePicker(2);
                break;
            // Reset clears only the drawer inputs; startDate, endDate and accType keep their
            // values until the next confirm.
            case R.id.btn_reset:
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                if (typeAdapter != null) {
                    // Position -1 means no type is selected, which confirm turns into an empty
                    // accType.
                    typeAdapter.setSelectedPosition(-1);
                    typeAdapter.notifyDataSetChanged();
                }
                break;


            case R.id.search_detail:

                if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                }

                break;
            case R.id.btn_sure:
                // Before the types have loaded, confirm does nothing and the drawer stays open.
                if (typeAdapter == null) {
                    return;
                }
                int position = typeAdapter.getSelectedPosition();
                int size = types.size();
                // An out-of-range position, such as the -1 set by reset, gives an empty accType,
                // so requestDetails leaves the account filter out.
                if (position >= 0 && position < size) {
                    accType = types.get(position).getName();
                } else {
                    accType = "";
                }

                // Every hyphen is removed from the shown date text; an empty field stays empty,
                // and requestDetails then leaves that date out.
                startDate = mTvStartTime.getText().toString().replaceAll("-", "");
                endDate = mTvEndTime.getText().toString().replaceAll("-", "");

                // A reload from row 0 applies the new filters; a pending reload also blocks any
                // load-more until it is answered.
                requestDetails(0);

                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }

    }

    @Override
    public boolean onBackPressed() {
        // While the drawer is open, back closes it and reports the press as handled instead of
        // passing it to the base class.
        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return super.onBackPressed();
    }
}

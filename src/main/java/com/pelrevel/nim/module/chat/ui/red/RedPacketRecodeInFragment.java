/*
 * Lists the red packets the current user has received, one page at a time, under a header with the
 * user's name, total amount and packet count. initData builds the list with a header, a load-more
 * footer and an item click listener, then asks the presenter for the header info and the first
 * page. The presenter reports back through onHeadInfoLoaded, showLoadingIfEmpty, onRecordsLoaded
 * and onLoadMoreFailed. Four helpers switch the loading, empty and error overlays. The more button
 * opens a bottom list for choosing the record type.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.api.result.entity.RedInInfo;
import com.pelrevel.nim.api.result.entity.RedPacketHeadInfo;
import com.pelrevel.nim.mvp.chat.presenter.RedPacketRecodeInPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPacketRecodeInView;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.RedInAdapter;
import com.pelrevel.nim.widget.CustomLoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 红包记录(收)Fragment
 */
public class RedPacketRecodeInFragment extends BaseMvpFragment2<RedPacketRecodeInPresenter> implements RedPacketRecodeInView {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;

    private RoundedImageView avatarView;
    private TextView userNameView;
    private TextView amountView;
    private TextView numView;

    /**
     * The adapter is built over this list, so records.size() counts the rows loaded so far. That
     * count gives the first load offset and decides the empty and finished states.
     */
    List<RedInInfo> records;

    private RedInAdapter adapter;

    private View headerView;

    /**
     * The header is inflated once and its four views are cached; initData calls this before any
     * header info can arrive.
     */
    private View getHeaderView() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.layout_red_packet_in_header, null);
            avatarView = headerView.findViewById(R.id.iv_avatar);
            userNameView = headerView.findViewById(R.id.tv_userName);
            amountView = headerView.findViewById(R.id.tv_amount);
            numView = headerView.findViewById(R.id.tv_num);
        }
        return headerView;
    }

    public static RedPacketRecodeInFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketRecodeInFragment fragment = new RedPacketRecodeInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected RedPacketRecodeInPresenter createPresenter() {
        return new RedPacketRecodeInPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redpacket_recode_in;
    }

    @Override
    protected void initListener() {

    }

    /**
     * 显示内容
     */
    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    /**
     * 显示空数据
     */
    private void showEmpty() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
    }

    /**
     * 显示失败
     */
    private void showError() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    /**
     * 显示正在加载
     */
    public void showLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mList.setLayoutManager(new LinearLayoutManager(context));
        mList.setHasFixedSize(true);
        records = new ArrayList<>();
        adapter = new RedInAdapter(records);
        adapter.addHeaderView(getHeaderView());
        mList.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        // The load-more and item click listeners both receive this fragment.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this));
        adapter.setOnItemClickListener(new CreateTeamRequestCallback(this));

        if (presenter != null) {
            presenter.loadHeadInfo();
            // The offset is records.size(), which is 0 at this point because the list was just
            // created.
            presenter.loadRecords(records.size());
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_retry, R.id.btn_refresh, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;

            case R.id.btn_retry:
            // Retry and refresh both reload from offset 0, and onRecordsLoaded clears the rows
            // when the page is 0.
            case R.id.btn_refresh:
                if (presenter != null) {
                    presenter.loadRecords(0);
                }
                break;

            case R.id.iv_more:
                List<String> items = new ArrayList();
                items.add("发出的红包");
                items.add("收到的红包");
                BottomListDialog bottomListDialog = new BottomListDialog(context);
                // The dialog gets an empty title and the two record types; RecodeTypeClickListener
                // handles the choice.
                bottomListDialog.show("", items, new RecodeTypeClickListener(this));
                bottomListDialog.open();
                break;

            default:
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        EventBusUtil.unregister(context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onHeadInfoLoaded(RedPacketHeadInfo headInfo) {
        // Null head info leaves the header as inflated.
        if (headInfo == null)
            return;
        userNameView.setText(headInfo.getUserName() + "   共收到");
        amountView.setText(headInfo.getMoney());
        numView.setText(headInfo.getNum());
        com.bumptech.glide.Glide.with(context).load(headInfo.getUserPic()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(avatarView);
    }

    @Override
    public void showLoadingIfEmpty() {
        if (records.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onRecordsLoaded(int page, List<RedInInfo> list, int total) {
        // Page 0 starts over; any other page is appended after the rows already loaded.
        if (page == 0) {
            records.clear();
        }
        // An empty or null list shows the empty layout whatever the page is, and the load-more
        // footer state is left unchanged.
        if (list != null && list.size() > 0) {
            adapter.addData(list);
            // When the loaded rows reach the total, paging stops. For example, total 45 with 45
            // rows shows the end footer through loadMoreEnd, while total 15 with 15 rows turns
            // load-more off entirely. While rows are still missing, loadMoreComplete lets the next
            // page load.
            if (total <= records.size()) {
                if (records.size() > 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                adapter.loadMoreComplete();
            }
            showContent();
        } else {
            showEmpty();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        // A failure with no rows shows the error overlay, and otherwise a toast. In both cases the
        // footer is marked as failed so the user can retry loading.
        if (records.size() == 0) {
            showError();
        } else {
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }
}

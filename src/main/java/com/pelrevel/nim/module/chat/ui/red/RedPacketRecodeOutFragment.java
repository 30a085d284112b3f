/*
 * Shows a paged list of red packets sent by the user, under a header with name, total amount,
 * count and avatar. initView builds the adapter over the shared data list, adds the header and
 * enables load-more. It then asks the presenter for the header info and the first page. The
 * presenter answers through onLoading, onDataLoaded, onLoadFailed and showHeadInfo. Three overlay
 * layouts (loading, error, empty) are switched by the show methods, and each method hides the
 * overlays it does not show. Retry and refresh reload from offset zero. The more button opens a
 * bottom menu with two record choices.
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
import com.pelrevel.nim.api.result.entity.RedOutInfo;
import com.pelrevel.nim.api.result.entity.RedPacketHeadInfo;
import com.pelrevel.nim.dialog.BottomListDialog;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.RedOutAdapter;
import com.pelrevel.nim.mvp.chat.presenter.RedPacketRecodeOutPresenter;
import com.pelrevel.nim.mvp.chat.view.RedPacketRecodeOutView;
import com.pelrevel.nim.widget.LoadMoreView;

import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.EventBusUtil;

import java.util.ArrayList;
import java.util.List;

public class RedPacketRecodeOutFragment
        extends BaseMvpFragment2<RedPacketRecodeOutPresenter>
        implements RedPacketRecodeOutView {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_loading)
    LinearLayout mLayoutLoading;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    private RedOutAdapter adapter;
    private View headerView;
    private RoundedImageView avatarView;
    private TextView userNameView;
    private TextView amountView;
    private TextView numView;
    /**
     * Rows reach this list only through adapter.addData; the only direct change here is clear() on
     * page 0. Its size is read as the load offset and to decide whether the screen is still empty.
     */
    List<RedOutInfo> data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_redpacket_recode_out;
    }

    @Override
    protected void initView() {

        mList.setLayoutManager(new LinearLayoutManager(mContext));
        // Fixed size is declared, so item changes do not trigger a relayout of the RecyclerView
        // itself.
        mList.setHasFixedSize(true);
        data = new ArrayList<>();
        adapter = new RedOutAdapter(data);
        // The header is added before the adapter is attached, so it is part of the first layout
        // pass.
        adapter.addHeaderView(getHeaderView());
        mList.setAdapter(adapter);


        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        // TopBarBackClickListener is the object registered for load-more requests. Its behaviour
        // lives in that class.
        adapter.setOnLoadMoreListener(new TopBarBackClickListener(this));
        adapter.setOnItemClickListener(new TaskLinkClickListener(this));
        mPresenter.loadHeadInfo();
        // data was just created, so this first request uses offset 0.
        mPresenter.loadRedOutList(data.size());
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Inflates once and caches the header plus its four child views, so later calls return the
     * same instance. Because it is inflated with a null parent, its layout params come from the
     * adapter's header container.
     */
    private View getHeaderView() {
        if (headerView == null) {
            headerView = getLayoutInflater().inflate(R.layout.layout_red_packet_out_header, null);
            avatarView = (RoundedImageView) headerView.findViewById(R.id.iv_avatar);
            userNameView = (TextView) headerView.findViewById(R.id.tv_userName);
            amountView = (TextView) headerView.findViewById(R.id.tv_amount);
            numView = (TextView) headerView.findViewById(R.id.tv_num);

        }
        return headerView;
    }

    private void showContent() {
        mLayoutLoading.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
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

    @Override
    public void onLoading() {
        // The full-screen loading overlay appears only while no rows are listed. A reload with
        // rows already visible leaves them in place.
        if (data.size() == 0) {
            showLoading();
        }
    }

    @Override
    public void onDataLoaded(int page, List<RedOutInfo> list, int totalSize) {
        // Page 0 replaces the list instead of appending to it.
        if (page == 0) {
            data.clear();
        }

        if (list != null && list.size() > 0) {
            adapter.addData(list);
            // Worked cases. With totalSize 25 and 25 rows, there are more than 20, so loadMoreEnd
            // is called. With totalSize 12 and 12 rows, load-more is simply turned off. With
            // totalSize 40 and 20 rows, loadMoreComplete lets the next page be requested.
            if (totalSize <= data.size()) {
                if (data.size() > 20) {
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
    public void onLoadFailed() {
        // A failure with nothing listed shows the error overlay, which holds the retry button.
        // Otherwise only a toast appears. The load-more footer is told of the failure in both
        // cases.
        if (data.size() == 0) {
            showError();
        } else {
            super.toast("加载失败～");
        }
        adapter.loadMoreFail();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showHeadInfo(RedPacketHeadInfo headInfo) {
        // A null head leaves the header as it was.
        if (headInfo == null) {
            return;
        }
        userNameView.setText(headInfo.getUserName() + "   " + "共发出");
        amountView.setText(headInfo.getMoney());
        numView.setText("发出红包总数 " + headInfo.getNum() + " 个");
        // The avatar is center-cropped. The default portrait is shown while loading and when
        // loading fails.
        com.bumptech.glide.Glide.with(mContext).load(headInfo.getUserPic())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into(avatarView);
    }

    @OnClick({R.id.btn_refresh, R.id.iv_back, R.id.iv_more, R.id.btn_retry})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:

                finishPage();

                break;
            case R.id.iv_more:
                // This local list shadows the field data, so building the menu does not touch the
                // loaded rows.
                List<String> data = new ArrayList<>();
                data.add("发出的红包");
                data.add("收到的红包");
                BottomListDialog bottomListDialog = new BottomListDialog(mContext);
                bottomListDialog.show("", data, new RecodeOutMenuSelectListener(this));
                bottomListDialog.showDialog();
                break;
            case R.id.btn_retry:
            case R.id.btn_refresh:
                if (mPresenter != null) {
                    // Offset 0 makes onDataLoaded clear the list before adding the fresh page.
                    mPresenter.loadRedOutList(0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        EventBusUtil.setDarkMode(mContext);
    }

    @Override
    protected RedPacketRecodeOutPresenter createPresenter() {
        return new RedPacketRecodeOutPresenter(this, this);
    }

    public static RedPacketRecodeOutFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketRecodeOutFragment fragment = new RedPacketRecodeOutFragment();
        // An empty Bundle is attached. This fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }
}

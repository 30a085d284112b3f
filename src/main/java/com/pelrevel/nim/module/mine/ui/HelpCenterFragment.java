/*
 * Shows the list of help questions. initViews sets up the list and the adapter on a shared
 * helpInfoList and asks the presenter for data. The presenter's callbacks then either fill that
 * list or switch between the empty and error layouts.
 */
package com.pelrevel.nim.module.mine.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.HelpInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.mine.adapter.HelpAdapter;
import com.pelrevel.nim.mvp.mine.presenter.HelpCenterPresenter;
import com.pelrevel.nim.mvp.mine.view.HelpCenterView;

import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterFragment extends BaseMvpFragment2<HelpCenterPresenter> implements HelpCenterView {
    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;

    public static HelpCenterFragment newInstance() {
        Bundle args = new Bundle();
        HelpCenterFragment fragment = new HelpCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HelpCenterPresenter createPresenter() {
        return new HelpCenterPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_center;
    }

    private HelpAdapter adapter;
    /**
     * Backing list handed to HelpAdapter; it is cleared and refilled in place, so the adapter
     * keeps the same list instance.
     */
    List<HelpInfo> helpInfoList;

    /**
     * The helpers show one of three states: both overlays hidden, only the empty layout, or only
     * the error layout.
     */
    private void hideStatusViews() {
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
    }

    private void showError() {
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        mTopBar.setTitle("常见问题");
        mTopBar.getLeftView().setOnClickListener(new HelpCenterTopBarListener(this));
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setHasFixedSize(true);
        helpInfoList = new ArrayList<>();
        adapter = new HelpAdapter(helpInfoList);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new HelpItemClickListener(this));
        mPresenter.loadHelpList();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onLoadFailed() {
        // The error layout appears only when nothing is on screen; if items are already shown, a
        // toast is used so the list stays visible. In both cases the adapter's load-more is marked
        // as failed.
        if (helpInfoList.size() == 0) {
            showError();
        } else {
            showToast("加载失败～");
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onHelpListLoaded(List<HelpInfo> list) {
        helpInfoList.clear();
        // A null response and an empty one both show the empty layout.
        if (list == null || list.size() <= 0) {
            showEmpty();
        } else {
            helpInfoList.addAll(list);
            adapter.notifyDataSetChanged();
            // The whole list arrives at once, so load-more is turned off.
            adapter.setEnableLoadMore(false);
            hideStatusViews();
        }
    }
}

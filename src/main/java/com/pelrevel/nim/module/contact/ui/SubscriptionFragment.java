/*
 * Drives the followed-subscriptions list with its swipe refresh and a footer that shows how many
 * entries are loaded. Three fields coordinate the paging: offset marks where the request in flight
 * starts, loadingMore is set while a follow-up page is outstanding, and reloadPending records a
 * reload that arrived meanwhile. reload starts at offset 0, and showSubscriptions replaces or
 * appends the returned page and may chain the next request. stopRefresh clears the flags and runs
 * any deferred reload.
 */
package com.pelrevel.nim.module.contact.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.SubscriptionAdapter;
import com.pelrevel.nim.mvp.contact.presenter.SubscriptionPresenter;
import com.pelrevel.nim.mvp.contact.view.SubscriptionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists followed subscriptions and keeps fetching pages until the list reaches the server total.
 * Swipe refresh and showing the list again both reload it from its first page.
 */
public class SubscriptionFragment extends BaseMvpFragment<SubscriptionPresenter> implements SubscriptionView {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.swipe_subscripe_layout)
    SwipeRefreshLayout swipe_subscripe_layout;
    /**
     * Shared with the adapter; it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    List<SubNumInfo> subs;
    private SubscriptionAdapter adapter;

    public static SubscriptionFragment newInstance() {
        Bundle bundle = new Bundle();
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showList() {
        mLayoutEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    int offset = 0;
    TextView totalText;
    private boolean loadingMore = false;
    private boolean reloadPending = false;

    @Override
    protected void initData() {
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        // An existing list is kept when the view is set up again, so entries already loaded are
        // not dropped.
        if (subs == null) {
            subs = new ArrayList<>();
        }

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_footer, null);
        totalText = footerView.findViewById(R.id.tv_total_content);
        adapter = new SubscriptionAdapter(subs);
        adapter.addFooterView(footerView);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new SubscriptionItemClickListener(this));
        // The empty state shows until a response with at least one entry arrives.
        showEmpty();

        swipe_subscripe_layout.setColorSchemeColors(Color.parseColor("#9de49c"), Color.parseColor("#09bb07"));
        swipe_subscripe_layout.setOnRefreshListener(new SubscriptionRefreshListener(this));
    }

    @Override
    public void stopRefresh() {
        swipe_subscripe_layout.setRefreshing(false);
        loadingMore = false;
        if (reloadPending) {
            reloadPending = false;
            // Posted to the list's message queue so the reload starts after the current callback
            // has returned rather than inside it.
            mList.post(this::reload);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Skipped while no presenter has been created yet.
        if (mPresenter != null) {
            reload();
        }
    }

    /** Loads the list again from its first page. */
    @Override
    protected void reload() {
        if (loadingMore) {
            // a later page is still in flight; reload once its response has been handled
            reloadPending = true;
            return;
        }
        offset = 0;
        mPresenter.loadSubscriptions(offset);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscription;
    }

    @Override
    protected void onInitExtra() {
    }

    @Override
    protected SubscriptionPresenter createPresenter() {
        return new SubscriptionPresenter(this, this);
    }

    @Override
    public void hideLoading() {
    }

    /**
     * With total 45 and pages of 20: the first response (offset 0) clears the list and fills 20,
     * sets offset 20 and asks again. The next one brings the size to 40 and sets offset 40, and
     * the last brings 45, which ends the chain.
     */
    @Override
    public void showSubscriptions(List<SubNumInfo> items, int total) {
        loadingMore = false;
        swipe_subscripe_layout.setRefreshing(false);
        if (offset == 0) {
            subs.clear();
        }
        // A null page counts as empty; with offset 0 it still clears the old rows.
        if (items != null) {
            subs.addAll(items);
        }
        adapter.notifyDataSetChanged();
        if (subs.size() == 0) {
            showEmpty();
        } else {
            showList();
        }
        // keep requesting until every subscription has been loaded
        if (total > subs.size()) {
            offset = subs.size();
            loadingMore = true;
            mPresenter.loadSubscriptions(offset);
        }
        // Refreshed on every response, so the footer count climbs as chained pages arrive.
        totalText.setText(subs.size() + "个订阅号");
    }
}

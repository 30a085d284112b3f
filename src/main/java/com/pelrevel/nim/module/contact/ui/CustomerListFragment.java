/*
 * Shows a list of customer UserInfo records loaded by a CustomerListPresenter in a RecyclerView,
 * with a footer that counts them. When the list is empty, an empty-state layout takes the
 * RecyclerView's place. initView builds the backing list, the adapter and the footer, then asks
 * the presenter to load. The presenter answers through showCustomers, which refills the list and
 * redraws it. The request callbacks and showCustomers stop the pull-to-refresh spinner, and
 * loadData asks the presenter again.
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

import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.mvp.contact.presenter.CustomerListPresenter;
import com.pelrevel.nim.mvp.contact.view.CustomerListView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.contact.adapter.CustomerAdapter;

import com.pelrevel.library.base.BaseMvpFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomerListFragment extends BaseMvpFragment<CustomerListPresenter> implements CustomerListView {

    @BindView(R.id.list)
    RecyclerView mList;

    @BindView(R.id.layout_empty)
    View mLayoutEmpty;
    @BindView(R.id.swipe_customer_layout)
    SwipeRefreshLayout swipe_customer_layout;
    /**
     * Footer label for the count; it is null until initView inflates the footer, so showCustomers
     * relies on initView having run first.
     */
    TextView footerTotalText;
    /**
     * Backing list handed to the adapter in initView; showCustomers mutates this same instance, so
     * it must not be replaced afterwards.
     */
    List<UserInfo> customers;
    private CustomerAdapter adapter;
    /**
     * Passes an empty Bundle as the arguments; nothing in this class reads them.
     */
    public static CustomerListFragment newInstance() {
        Bundle bundle = new Bundle();
        CustomerListFragment fragment = new CustomerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_list;
    }

    @Override
    protected void initData() {
    }
    private void showList() {
        mLayoutEmpty.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }
    @Override
    protected void initView() {
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        // Reuses an existing list if initView runs again, so no earlier data is dropped.
        if(customers==null)
            customers = new ArrayList<>();
        // Inflated with no parent; the adapter attaches it as a footer below the items.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_footer, null);
        footerTotalText= footerView.findViewById(R.id.tv_total_content);
        adapter = new CustomerAdapter(customers);
        adapter.addFooterView(footerView);
        mList.setAdapter(adapter);
        adapter.setOnItemClickListener(new CustomerItemClickListener(this));
        // The first load starts only after the adapter and the footer exist, because showCustomers
        // touches both.
        presenter.loadCustomers();
        swipe_customer_layout.setColorSchemeColors(Color.parseColor("#9de49c"), Color.parseColor("#09bb07"));
        swipe_customer_layout.setOnRefreshListener(new CustomerRefreshListener(this));
    }

    @Override
    public void onRequestStarted() {

    }

    @Override
    public void onRequestDone() {
        swipe_customer_layout.setRefreshing(false);
    }

    @Override
    public void onRequestFailed() {
        swipe_customer_layout.setRefreshing(false);
    }

    @Override
    protected CustomerListPresenter createPresenter() {
        return new CustomerListPresenter(this,this);
    }


    @Override
    public void showCustomers(List<UserInfo> userinfos) {
        swipe_customer_layout.setRefreshing(false);
        // Clears and refills in place rather than reassigning, because the adapter holds this
        // list; a null argument leaves it empty.
        customers.clear();
        if (userinfos != null) {
            customers.addAll(userinfos);
        }
        adapter.notifyDataSetChanged();
        // With 0 users the empty layout shows and the footer reads "0位客服"; with 3 users the list
        // shows and the footer reads "3位客服".
        if (customers.size() == 0) {
            showEmpty();
        } else showList();
        footerTotalText.setText(customers.size()+"位客服");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Skips the request while no presenter exists.
        if (presenter != null) {
            presenter.loadCustomers();
        }
    }
}

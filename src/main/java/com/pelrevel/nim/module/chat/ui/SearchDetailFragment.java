/*
 * Runs a single search for a keyword and lists the matches as either customers or subscription
 * accounts, with separate empty and error layouts. newInstance stores the title, keyword and type
 * in arguments. initView reads them, sets the title, and builds only the adapter for that type
 * over a list this fragment owns. initData and the refresh and retry buttons call search, which
 * hands the keyword and type to SearchPresenter. The presenter answers through the SearchView
 * callbacks, and onSearchResult refills the matching list in place before notifying its adapter.
 */
package com.pelrevel.nim.module.chat.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.CustomerAndSubscribleEntity;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.module.chat.adapter.CustomerAdapter;
import com.pelrevel.nim.module.chat.adapter.SubscribleAdapter;
import com.pelrevel.nim.mvp.chat.presenter.SearchPresenter;
import com.pelrevel.nim.mvp.chat.view.SearchView;

import com.pelrevel.library.base.BaseMvpFragment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 搜索内容详情
 */
public class SearchDetailFragment extends BaseMvpFragment2<SearchPresenter> implements SearchView {

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmpty;
    @BindView(R.id.layout_error)
    LinearLayout mLayoutError;

    CustomerAdapter customerAdapter;

    SubscribleAdapter subscribleAdapter;

    /**
     * Backing lists handed to the adapters in initView; search results are copied into these same
     * objects.
     */
    List<CustomerAndSubscribleEntity.CustomerListBean> customerList;

    List<CustomerAndSubscribleEntity.SubNumsBean> subNumList;

    private static final String searchTitleKey = "key_search_title";

    private static final String searchWordKey = "key_search_word";

    private static final String searchTypeKey = "key_search_type";

    private String searchTitle = "";
    private String searchWord = "";
    /**
     * 0 selects customers and 1 subscription accounts; with any other value no adapter is set, and
     * onSearchResult shows nothing.
     */
    private int searchType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_detail;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this, this);
    }

    @Override
    protected void initView() {
        // Without arguments the title and keyword stay empty and the type stays 0, which is the
        // customer search.
        if (getArguments() != null) {
            searchTitle = getArguments().getString(searchTitleKey);
            searchWord = getArguments().getString(searchWordKey);
            searchType = getArguments().getInt(searchTypeKey);
        }
        mTopBar.setTitle(searchTitle);
        mTopBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setHasFixedSize(true);
        customerList = new ArrayList<>();
        subNumList = new ArrayList<>();
        // Only one adapter is created, so onSearchResult must touch only the adapter whose type
        // matches searchType.
        if (searchType == 0) {
            customerAdapter = new CustomerAdapter(customerList);
            customerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mList.setAdapter(customerAdapter);
        } else if (searchType == 1) {
            subscribleAdapter = new SubscribleAdapter(subNumList);
            subscribleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mList.setAdapter(subscribleAdapter);
        }
    }

    @Override
    protected void initData() {
        search();
    }

    private void search() {
        // No request is made while the presenter is absent, and the empty and error layouts are
        // left as they are.
        if (mPresenter != null) {
            // 0 客户 1 公众号
            mPresenter.search(searchWord, searchType);
        }
    }

    @Override
    public void showContent() {
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        hideProgress();
    }

    @Override
    public void showLoading() {
        super.showProgress();
    }

    @Override
    public void showError() {
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        hideProgress();
    }

    @OnClick({R.id.btn_refresh, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both buttons repeat the same search with the stored keyword and type.
            case R.id.btn_refresh:
            case R.id.btn_retry:
                search();
                break;
        }
    }

    public static SearchDetailFragment newInstance(String title, String word, int type) {
        Bundle bundle = new Bundle();
        SearchDetailFragment fragment = new SearchDetailFragment();
        bundle.putString(searchTitleKey, title);
        bundle.putString(searchWordKey, word);
        bundle.putInt(searchTypeKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSearchResult(CustomerAndSubscribleEntity data, int searchType) {
        // Results for another type are dropped; for example, a type-1 reply reaching a customer
        // search changes nothing.
        if (searchType != this.searchType)
            return;
        if (data == null)
            return;
        // A null list for the active type leaves the screen as it was, while an empty list shows
        // the empty layout.
        if (searchType == 0 && data.getCustomerList() != null) {
            if (data.getCustomerList().size() == 0) {
                mLayoutEmpty.setVisibility(View.VISIBLE);
                mLayoutError.setVisibility(View.GONE);
            } else {
                mLayoutEmpty.setVisibility(View.GONE);
                mLayoutError.setVisibility(View.GONE);
                if (customerList == null) {
                    customerList = new ArrayList<>();
                }
                // Clearing and refilling in place keeps the same list object that was handed to
                // the adapter in initView, and notifyDataSetChanged then redraws the new rows.
                customerList.clear();
                customerList.addAll(data.getCustomerList());
                customerAdapter.notifyDataSetChanged();
            }
        } else if (searchType == 1 && data.getSubNums() != null) {
            if (data.getSubNums().size() == 0) {
                mLayoutEmpty.setVisibility(View.VISIBLE);
                mLayoutError.setVisibility(View.GONE);
            } else {
                mLayoutEmpty.setVisibility(View.GONE);
                mLayoutError.setVisibility(View.GONE);
                if (subNumList == null) {
                    subNumList = new ArrayList<>();
                }
                subNumList.clear();
                subNumList.addAll(data.getSubNums());
                subscribleAdapter.notifyDataSetChanged();
            }
        }
    }


}

/*
 * Fills the search page's customer-service and subscription sections from one server answer. The
 * answer is drawn only if its words still match the search box; the fragment's two shared lists
 * are then refilled with at most SHOWN entries each, the adapters are made on first use, a "more"
 * footer is added per kind only when the server sent more than SHOWN, and an empty kind hides its
 * title.
 */
package com.pelrevel.nim.module.chat.ui;

import android.view.View;

import com.pelrevel.nim.api.result.ResponseInfo;
import com.pelrevel.nim.api.result.entity.CustomerAndSubscribleEntity;
import com.pelrevel.nim.module.chat.adapter.CustomerAdapter;
import com.pelrevel.nim.module.chat.adapter.SubscribleAdapter;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The customer-service and subscription accounts found for the typed words: the first three of each kind are
 * listed under their title, with a "more" line that opens all of them. An answer for older words is dropped.
 */
final class SearchCustomerObserver implements Observer<ResponseInfo<CustomerAndSubscribleEntity>> {
    /**
     * A list of 5 customers shows 3 rows plus the footer; a list of exactly 3 shows 3 rows and no
     * footer.
     */
    static final int SHOWN = 3;

    private final SearchFragment fragment;
    private final String keyword;

    SearchCustomerObserver(SearchFragment fragment, String keyword) {
        this.fragment = fragment;
        this.keyword = keyword;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<CustomerAndSubscribleEntity> response) {
        // Compared at arrival, not at request: if "ab" then "abc" was typed, the late answer for
        // "ab" draws nothing.
        if (!keyword.equals(fragment.mEtContent.getText().toString())) {
            return;
        }
        // A non-zero code counts as no data, so both lists end empty and both titles hide.
        CustomerAndSubscribleEntity data = response.getCode() == 0 ? response.getResult() : null;
        fragment.customers.clear();
        fragment.subNums.clear();
        if (data != null && data.getCustomerList() != null) {
            fragment.customers.addAll(first(data.getCustomerList()));
        }
        if (data != null && data.getSubNums() != null) {
            fragment.subNums.addAll(first(data.getSubNums()));
        }
        // The adapters wrap fragment.customers and fragment.subNums themselves, so the clear and
        // refill above is what changes the rows.
        if (fragment.customerAdapter == null) {
            fragment.customerAdapter = new CustomerAdapter(fragment.customers);
            fragment.rv_customer.setAdapter(fragment.customerAdapter);
        }
        if (fragment.subscribleAdapter == null) {
            fragment.subscribleAdapter = new SubscribleAdapter(fragment.subNums);
            fragment.rv_subscrible.setAdapter(fragment.subscribleAdapter);
        }
        // Runs once per answer, so old footers go first or a second search would stack another.
        fragment.customerAdapter.removeAllFooterView();
        fragment.subscribleAdapter.removeAllFooterView();
        if (data != null && data.getCustomerList() != null && data.getCustomerList().size() > SHOWN) {
            fragment.customerAdapter.addFooterView(fragment.createMoreFooter("查看更多客服", "0"));
        }
        if (data != null && data.getSubNums() != null && data.getSubNums().size() > SHOWN) {
            fragment.subscribleAdapter.addFooterView(fragment.createMoreFooter("查看更多公众号", "1"));
        }
        fragment.tv_customer.setVisibility(fragment.customers.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.tv_subscrible.setVisibility(fragment.subNums.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.customerAdapter.notifyDataSetChanged();
        fragment.subscribleAdapter.notifyDataSetChanged();
    }

    /**
     * A longer list gives a view of its first SHOWN items, not a copy.
     */
    private static <T> List<T> first(List<T> list) {
        return list.size() > SHOWN ? list.subList(0, SHOWN) : list;
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}

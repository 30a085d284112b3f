package com.pelrevel.nim.mvp.contact.view;

import com.pelrevel.nim.api.result.entity.UserInfo;

import java.util.List;

/**
 * The customer-service accounts: the list, and the request's start, end and failure.
 */
public interface CustomerListView {
    void onRequestStarted();

    void onRequestDone();

    void onRequestFailed();

    void showCustomers(List<UserInfo> userinfos);

    void showToast(String msg);
}

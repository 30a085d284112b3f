package com.pelrevel.nim.mvp.chat.view;

import com.pelrevel.nim.api.result.entity.CustomerAndSubscribleEntity;

/**
 * All customer-service accounts (type 0) or subscription accounts (type 1) found for a word.
 */
public interface SearchView {
    void showLoading();

    void showContent();

    void showError();

    void onSearchResult(CustomerAndSubscribleEntity data, int searchType);
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.WalletDetail;
import com.pelrevel.nim.api.result.entity.WalletType;

import java.util.List;

/**
 * The wallet detail list: pages of money movements (startRow 0 replaces the list), the filter types, failure.
 */
public interface WalletDetailView {
    void finishRefresh();

    void hideContent();

    void onDetailsLoaded(List<WalletDetail> details, int total);

    void onLoadFailed();

    void onTypesLoaded(List<WalletType> types);
}

package com.pelrevel.nim.presenter.chat.team;

import com.pelrevel.nim.api.result.entity.TeamCustomerListEntity;
import com.pelrevel.nim.api.result.entity.TeamTabAviliableEntity;
import com.pelrevel.nim.api.result.entity.TeamTabInfoEntity;
import com.pelrevel.nim.api.result.entity.TeamUrlListEntity;
import com.pelrevel.nim.api.result.entity.TeamWhiteBoardPowerListEntity;

import java.util.List;

/**
 * The pages of a team's dedicated lists (customer service, promotion links, top-screen permissions, tabs): the list
 * page (show...) and the page that picks new entries (on...Loaded, onSubmitSuccess). Each page takes the callbacks
 * of its own presenter; the others do nothing.
 */
public interface TeamCustomerSelectView {
    default void showCustomers(List<TeamCustomerListEntity> items) {
    }

    default void showUrls(List<TeamUrlListEntity> items) {
    }

    default void showScreenPermissions(List<TeamWhiteBoardPowerListEntity> items) {
    }

    default void showTabs(List<TeamTabInfoEntity> tabs) {
    }

    default void showTabAvailability(List<TeamTabAviliableEntity> items) {
    }

    default void onEmpty() {
    }

    default void onCustomerListLoaded(List<TeamCustomerListEntity> list) {
    }

    default void onUrlListLoaded(List<TeamUrlListEntity> list) {
    }

    default void onWhiteBoardPowerListLoaded(List<TeamWhiteBoardPowerListEntity> list) {
    }

    default void onTabListLoaded(List<TeamTabAviliableEntity> list) {
    }

    default void onTabInfoListLoaded(List<TeamTabInfoEntity> list) {
    }

    default void onSubmitSuccess() {
    }

    void onLoadFailed();

    void showLoading();

    void hideLoading();

    void showToast(String msg);
}

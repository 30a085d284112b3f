package com.pelrevel.nim.module.find.ui;

import com.pelrevel.nim.api.result.entity.GameRateEntity;
import com.pelrevel.nim.api.result.entity.RateAdapter;

/**
 * An item to bet on was chosen: it and its play type become the bet's choice.
 */
class RateSelectListener implements RateAdapter.OnItemSelectListener {
    final EntertainmentTwoGameFragment fragment;

    RateSelectListener(EntertainmentTwoGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelect(GameRateEntity.ItemInfoBean entity) {
        fragment.itemInfo = entity;
        for (GameRateEntity rate : fragment.gameRateList) {
            if (rate.getItemInfo() != null && rate.getItemInfo().contains(entity)) {
                fragment.gameRate = rate;
                break;
            }
        }
        fragment.hasBetChoice = true;
    }
}

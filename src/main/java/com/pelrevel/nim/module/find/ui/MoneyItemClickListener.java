/*
 * Handles a tap on a preset stake. It clears every stake's flag, then selects only the tapped one.
 * The amount field is filled with that stake's money text.
 */
package com.pelrevel.nim.module.find.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevel.nim.api.result.entity.XGameMoneyEntity;

/**
 * A preset stake was tapped: it alone is selected and becomes the amount.
 */
class MoneyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final EntertainmentTwoGameFragment fragment;

    MoneyItemClickListener(EntertainmentTwoGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (XGameMoneyEntity money : fragment.moneyList) {
            // Clearing all flags first means only one stake is selected at a time.
            money.setSelect(false);
        }
        XGameMoneyEntity chosen = fragment.moneyList.get(position);
        chosen.setSelect(true);
        // A single refresh after both changes redraws the old and the new selection.
        fragment.moneyAdapter.notifyDataSetChanged();
        // The amount field takes the stake's text as it is; it can still be edited afterwards.
        fragment.et_money.setText(chosen.getMoney());
    }
}

package com.pelrevel.nim.module.mine.ui.wallet;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tap on a preset recharge amount: puts it in the amount field (the field's watcher then marks the preset).
 */
class AmountItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final RechargeFragment fragment;

    AmountItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String value = fragment.limitValues.get(position).getLimitValue();
        fragment.mEtAmount.setText(value);
        fragment.mEtAmount.setSelection(fragment.mEtAmount.getText().length());
    }
}

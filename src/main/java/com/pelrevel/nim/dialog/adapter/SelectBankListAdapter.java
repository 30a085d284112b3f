/*
 * Shows only each SelectBankInfo's bank name in an item_dialog_select_bank row; no other field of
 * the bank is displayed.
 */
package com.pelrevel.nim.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.SelectBankInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The bank rows of SelectBankDialog.
 */
public class SelectBankListAdapter extends BaseQuickAdapter<SelectBankInfo, BaseViewHolder> {

    public SelectBankListAdapter(List<SelectBankInfo> data) {
        super(R.layout.item_dialog_select_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBankInfo item) {
        helper.setText(R.id.tv_bank_name, item.getBankName());
    }
}

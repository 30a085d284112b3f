/*
 * Bottom sheet that lists banks in a vertical RecyclerView. setData copies the given
 * SelectBankInfo list into the dialog's own list. On the first call it creates the adapter and its
 * item-click listener object; on later calls it only refreshes the adapter. setListener stores the
 * OnBankSelectListener in a package-visible field.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrevel.library.widget.dialog.BaseBottomDialog;
import com.pelrevel.nim.api.result.entity.SelectBankInfo;
import com.pelrevel.nim.dialog.adapter.SelectBankListAdapter;
import com.pelrevel.nim.jdwl2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行
 */

public class SelectBankDialog extends BaseBottomDialog {
    public interface OnBankSelectListener {
        void onBankSelected(String bankName);
    }

    private RecyclerView bankList;
    private SelectBankListAdapter adapter;
    List<SelectBankInfo> banks;
    OnBankSelectListener listener;
    private com.pelrevel.library.base.BaseFragment bankSource;

    public SelectBankDialog(Context context) {
        super(context, -1, com.pelrevel.library.utils.DisplayUtil.dp2px(context, 280));
    }

    public void setListener(OnBankSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView(View contentView) {
        bankList = (RecyclerView) contentView.findViewById(R.id.list_bank);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_bank;
    }

    /**
     * Needs initView to have run first, because bankList is found there. The layout manager is set
     * again on every call.
     */
    public void setData(com.pelrevel.library.base.BaseFragment bankSource, List<SelectBankInfo> data) {
        this.bankSource = bankSource;
        bankList.setLayoutManager(new LinearLayoutManager(context));
        // banks keeps one instance across calls because the adapter is built over it, and clearing
        // it in place lets notifyDataSetChanged show the new data. Null data leaves the list
        // empty.
        if (banks == null) {
            banks = new ArrayList<>();
        } else {
            banks.clear();
        }
        if (data != null) {
            banks.addAll(data);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new SelectBankListAdapter(banks);
            bankList.setAdapter(adapter);
            adapter.setOnItemClickListener(new BankItemClickListener(this));
        }
    }
}

/*
 * Maps the tapped position into the dialog's bank list and reports that bank's name.
 */
package com.pelrevel.nim.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A bank row: reports the bank's name and closes the list.
 */
class BankItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SelectBankDialog dialog;

    BankItemClickListener(SelectBankDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dialog.listener != null) {
            // The position indexes dialog.banks directly, so the adapter must show the banks in
            // that list's order.
            dialog.listener.onBankSelected(dialog.banks.get(position).getBankName());
        }
        // Closes whether or not a listener is set.
        dialog.dismiss();
    }
}

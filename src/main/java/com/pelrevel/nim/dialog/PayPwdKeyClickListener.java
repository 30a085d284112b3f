package com.pelrevel.nim.dialog;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A key of the pay-password keypad: "del" clears the last digit, the blank key does nothing, a
 * digit fills the next cell.
 */
class PayPwdKeyClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PayPwdInputDialog dialog;

    PayPwdKeyClickListener(PayPwdInputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String key = dialog.keyList.get(position);
        if ("del".equals(key)) {
            dialog.deleteLast();
        } else if (!TextUtils.isEmpty(key)) {
            dialog.addDigit(key);
        }
    }
}

package com.pelrevel.nim.module.chat.ui.red;

import android.text.TextUtils;
import android.view.View;

import com.pelrevel.library.utils.MoneyUtil;

/**
 * The total a team red packet sends, as the form shows it under the fields: the total typed (lucky packet), or the
 * share typed times the count (equal shares).
 */
final class GroupAmounts {
    private GroupAmounts() {
    }

    static void update(SendGroupRedPacketFragment fragment) {
        double total;
        if (fragment.mLayoutAll.getVisibility() == View.VISIBLE) {
            total = AmountInput.value(fragment.mEtAllAmount.getText().toString());
        } else {
            String num = fragment.mEtNum.getText().toString();
            total = AmountInput.value(fragment.mEtSingleAmount.getText().toString())
                    * (TextUtils.isEmpty(num) ? 1 : AmountInput.count(num));
        }
        fragment.mTvAmountForShow.setText(MoneyUtil.format(total));
        fragment.updateSubmitButton();
    }
}

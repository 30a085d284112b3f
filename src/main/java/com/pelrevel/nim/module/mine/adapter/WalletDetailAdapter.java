/*
 * Binds wallet transaction rows with the account type name, the operation date and a signed amount
 * colored by direction. The last data row before any footer uses a different divider from the rows
 * above it.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.WalletDetail;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class WalletDetailAdapter extends BaseQuickAdapter<WalletDetail, BaseViewHolder> {

    public WalletDetailAdapter(@Nullable List<WalletDetail> data) {
        super(R.layout.item_wallet_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetail item) {
        helper.setText(R.id.tv_title, item.getAccTypeName());
        helper.setText(R.id.tv_time, item.getOperDate());

        // Any row with amountIn above zero is income. All other rows, including one where both
        // amounts are zero, show "-" followed by amountOut. For example, amountIn 0 and amountOut
        // 20 gives "-20".
        if (item.getAmountIn() > 0) {
            helper.setText(R.id.tv_amount, "+" + item.getAmountIn());
            helper.setTextColor(R.id.tv_amount, mContext.getResources().getColor(R.color.app_color));
        } else {
            helper.setText(R.id.tv_amount, "-" + item.getAmountOut());
            helper.setTextColor(R.id.tv_amount, mContext.getResources().getColor(R.color.text_color_normal_dark));
        }

        // Subtracting the footer count finds the last data row. With 10 rows and one footer,
        // getItemCount is 11, so position 9 = 11 - 1 - 1 gets line1.
        if (helper.getLayoutPosition() == getItemCount() - getFooterLayoutCount() - 1) {
            helper.setGone(R.id.line1, true);
            helper.setGone(R.id.line2, false);
        } else {
            helper.setGone(R.id.line1, false);
            helper.setGone(R.id.line2, true);
        }
    }
}

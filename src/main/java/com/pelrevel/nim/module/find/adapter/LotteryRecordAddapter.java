/*
 * Renders lottery draw records. Each row shows the issue id, a line of number chips built in code
 * from the comma-separated result string, the result count at the end, and the return text in
 * parentheses. The chips are created again on every bind, so the container is emptied first.
 */
package com.pelrevel.nim.module.find.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.LotteryRecordEntity;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.StringUtils;

import java.util.List;

public class LotteryRecordAddapter extends BaseQuickAdapter<LotteryRecordEntity, BaseViewHolder> {

    public LotteryRecordAddapter(@Nullable List<LotteryRecordEntity> data) {
        super(R.layout.item_lottry_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryRecordEntity item) {
        LinearLayout ll_game_num = helper.getView(R.id.ll_game_num);
        // Needed because holders are recycled: without it the previous record's chips would stay
        // in front of this record's chips.
        ll_game_num.removeAllViews();
        helper.setText(R.id.tv_num, item.getIssueId());
        String resultsStr = item.getResultsStr();
        if (resultsStr != null) {
            // If the split yields [3, 5, 8], the loop adds "3", "+", "5", "+", "8", "=", and the
            // count view follows after the loop.
            List<String> strings = StringUtils.split(resultsStr, ",");
            if (strings != null) {
                // One LayoutParams instance is shared by every chip, icon and the count view. All
                // of them get wrap-content size and a right margin of 5, which setMargins takes in
                // pixels.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Created once before the loop and added once after it; each pass of the loop only
                // sets its style and text again.
                TextView tvResultCount = new TextView(mContext);
                for (int i = 0; i < strings.size(); i++) {
                    TextView tvNum = new TextView(mContext);
                    TextView tvIcon = new TextView(mContext);
                    layoutParams.setMargins(0, 0, 5, 0);
                    tvNum.setTextSize(14);
                    tvNum.setGravity(Gravity.CENTER);
                    tvNum.setBackgroundResource(R.drawable.game_green_draw);
                    tvNum.setCompoundDrawablePadding(5);
                    tvNum.setTextColor(Color.WHITE);
                    tvNum.setText(strings.get(i) + "");
                    tvNum.setLayoutParams(layoutParams);

                    tvIcon.setTextSize(14);
                    tvIcon.setGravity(Gravity.CENTER);
                    tvIcon.setCompoundDrawablePadding(5);
                    tvIcon.setTextColor(Color.WHITE);
                    // The last part gets "=" and every earlier part gets "+", so the line reads as
                    // a sum ending in the result count.
                    if (i == strings.size() - 1) {
                        tvIcon.setText("=");
                    } else {
                        tvIcon.setText("+");
                    }

                    tvIcon.setLayoutParams(layoutParams);

                    tvResultCount.setTextSize(12);
                    tvResultCount.setGravity(Gravity.CENTER);
                    tvResultCount.setBackgroundResource(R.drawable.game_red_draw);
                    tvResultCount.setCompoundDrawablePadding(5);
                    tvResultCount.setTextColor(Color.WHITE);
                    tvResultCount.setText(item.getResultCount());

                    tvResultCount.setLayoutParams(layoutParams);
                    ll_game_num.addView(tvNum);
                    ll_game_num.addView(tvIcon);


                }

                // Adding the count after the loop puts it at the end of the line. It is skipped
                // when the result string is null or the split returns null.
                ll_game_num.addView(tvResultCount);
            }
        }
        // String concatenation turns a null return text into "(null)".
        helper.setText(R.id.tv_status, "("+item.getReturnStr()+")");
    }
}

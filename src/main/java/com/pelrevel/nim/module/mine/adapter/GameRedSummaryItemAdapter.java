/*
 * Binds one detail entry of a red-packet record: receiver id, amount received, pay odds and
 * receive time. The redPackType and mode come from the parent row's adapter. "JL" drops the
 * pay-odds column, and in "receive" mode the entry whose receiver is the logged-in account is
 * marked with "(我)" and recolored.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameRedSummaryEntity;
import com.pelrevel.nim.util.AccountManager;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class GameRedSummaryItemAdapter extends BaseQuickAdapter<GameRedSummaryEntity.ResultListBean.GameRedSummaryDetailEntity, BaseViewHolder> {
    private int checkedPosition;
    private String redPackType; // 发包类型
    private String mode; // send 我发的   receive 我收的

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public GameRedSummaryItemAdapter(@Nullable List<GameRedSummaryEntity.ResultListBean.GameRedSummaryDetailEntity> data, String redPackType, String mode) {
        super(R.layout.item_red_pack_record__detail_content, data);
        this.redPackType = redPackType;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRedSummaryEntity.ResultListBean.GameRedSummaryDetailEntity item) {
        helper.setText(R.id.tv_id, item.getReceiveId());
        helper.setText(R.id.tv_get_money, item.getMoney() + "");
        // For any type other than "JL" the pay odds are shown; setVisible with true makes the view
        // VISIBLE.
        if (!"JL".equals(redPackType)) {
            helper.setText(R.id.tv_send_money, item.getPayOdds() + "");
            helper.setVisible(R.id.tv_send_money, true);
        } else {
            helper.setText(R.id.tv_send_money, "--");
            // setGone with false sets GONE, so for "JL" the column takes no space and its "--"
            // text is not displayed.
            helper.setGone(R.id.tv_send_money, false);
        }
        helper.setText(R.id.tv_time, item.getReceiveTime());
        // The isEmpty check keeps an empty receiver id from matching the account; only this branch
        // changes text colors, and all four columns get the same parsed color.
        if ("receive".equals(mode) && !TextUtils.isEmpty(item.getReceiveId()) && item.getReceiveId().equals(AccountManager.getAccount())) {
            helper.setText(R.id.tv_id, item.getReceiveId() + "(我)");
            int color = Color.parseColor("#108FEA");
            helper.setTextColor(R.id.tv_id, color);
            helper.setTextColor(R.id.tv_get_money, color);
            helper.setTextColor(R.id.tv_send_money, color);
            helper.setTextColor(R.id.tv_time, color);
        }
    }

}

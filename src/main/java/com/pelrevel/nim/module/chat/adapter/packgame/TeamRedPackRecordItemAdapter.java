/*
 * Draws one receive-detail row inside a sent-record card: receiver id, received amount, a payout
 * column and the receive time. The payout column depends on gameType and on a state value that the
 * parent adapter sets after creating this adapter.
 */
package com.pelrevel.nim.module.chat.adapter.packgame;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamRedPackRecordDetailEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class TeamRedPackRecordItemAdapter extends BaseQuickAdapter<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity, BaseViewHolder> {
    private String gameType;

    public TeamRedPackRecordItemAdapter(@Nullable List<TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity> data, String gameType) {
        super(R.layout.item_red_pack_record__detail_content, data);
        this.gameType = gameType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Defaults to 0, which blanks the payout column for game types other than "JL".
     */
    private int state;

    @Override
    protected void convert(BaseViewHolder helper, TeamRedPackRecordDetailEntity.GroupGameRedPackSendRecordsBean.TeamRedPackRecordDetailContentEntity item) {
        helper.setText(R.id.tv_id, item.getReceiveId());
        // receiveType 1 puts a fixed label line above the amount, and any other type shows the
        // bare amount.
        if (item.getReceiveType() == 1) {
            helper.setText(R.id.tv_get_money, "免死\n" + item.getMoney());
        }else{

            helper.setText(R.id.tv_get_money, item.getMoney() + "");
        }
        // "JL" always shows "--". Other types show payOdds only when state is non-zero: state 0
        // gives empty text, and state 2 with payOdds 1.5 gives "1.5".
        if (!"JL".equals(gameType)) {
            if (state == 0) {
                helper.setText(R.id.tv_send_money, "");
            } else {
                helper.setText(R.id.tv_send_money, item.getPayOdds() + "");
            }
        } else {
            helper.setText(R.id.tv_send_money, "--");
        }
        helper.setText(R.id.tv_time, item.getReceiveTime());
    }
}

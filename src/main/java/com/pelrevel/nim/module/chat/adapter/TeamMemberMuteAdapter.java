/*
 * Lists mute-duration options as text rows and marks one of them with a tick icon. The last row is
 * special: it shows a second line style, an arrow and a time label. setSelectPosition and
 * setTimeText both change the shared selection and time text and then redraw every row. Choosing a
 * row by position clears the custom time, and setting a time moves the tick to the last row.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class TeamMemberMuteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Index of the row that shows the tick. It starts at 0, so the first option is ticked before
     * any choice is made.
     */
    private int selectPosition = 0;
    private String timeText="";

    public TeamMemberMuteAdapter(@Nullable List<String> data) {
        super(R.layout.item_team_member_mute, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
        // Every row is rebound on each refresh, so the comparison ticks exactly one row.
        if(selectPosition==helper.getLayoutPosition()){
            helper.setGone(R.id.iv_icon,true);
        }else {
            helper.setGone(R.id.iv_icon,false);
        }
        if (helper.getAdapterPosition()==getItemCount()-1){
            helper.setGone(R.id.line,false);
            helper.setVisible(R.id.line2,true);
            helper.setVisible(R.id.iv_arrow,true);
            helper.setVisible(R.id.tv_time,true);
            // An empty timeText leaves the label's current text untouched rather than blanking it.
            if(!TextUtils.isEmpty(timeText)){
                helper.setText(R.id.tv_time,timeText);
            }
        }else {
            helper.setVisible(R.id.line,true);
            helper.setGone(R.id.line2,false);
            helper.setGone(R.id.iv_arrow,false);
            helper.setGone(R.id.tv_time,false);
        }
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        // Picking a row by position drops any custom time, so the last row stops showing it on the
        // next bind.
        timeText="";
        notifyDataSetChanged();
    }

    public void setTimeText(String time){
        // Example: with 5 options, setTimeText("2h") makes selectPosition 4, and after the refresh
        // the last row shows both the tick and "2h".
        selectPosition=getItemCount()-1;
        timeText=time;
        notifyDataSetChanged();
    }


}

/*
 * Shows a list of pack-number choices from PackSingleListBean items. Selection state lives in
 * three places: selectedPosition for the single highlighted row, selectedNums for the chosen
 * number strings, and each item's select flag. selectPosition and deselect both update the set and
 * the flag and then redraw. Only selectPosition moves the highlight, so isSelected and
 * getSelectedCount can disagree with what is highlighted.
 */
package com.pelrevel.nim.module.chat.adapter.packgame;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamRedpackGameEntity;
import com.pelrevel.nim.jdwl2.R;

import android.support.annotation.NonNull;

import java.util.HashSet;
import java.util.List;

public class TeamRedPackGamePackCountAdapter extends BaseQuickAdapter<TeamRedpackGameEntity.PackSingleListBean, BaseViewHolder> {
    /**
     * Keyed by pack-number string, so equal numbers from different rows count once and adding a
     * duplicate changes nothing.
     */
    private HashSet<String> selectedNums = new HashSet<>();
    /**
     * -1 matches no adapter position, so nothing is highlighted at first.
     */
    private int selectedPosition = -1;

    public TeamRedPackGamePackCountAdapter(@NonNull List<TeamRedpackGameEntity.PackSingleListBean> dataList) {
        super(R.layout.item_red_pack_game_pack_count, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRedpackGameEntity.PackSingleListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llRay = helper.getView(R.id.ll_ray);
        // Uses the holder's current adapter position, so the highlight follows the position index,
        // not the item.
        if(selectedPosition == helper.getAdapterPosition()){
            tvName.setTextColor(0xFFFFFFFF);
            llRay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_pack_game_packnum_select));
        }else{
            tvName.setTextColor(0xFF000000);
            llRay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_pack_game_packnum_noselect));
        }
        // The pack number is already a string and is shown exactly as stored.
        helper.setText(R.id.tv_name, item.getSendThunderPackNum());
    }

    public final boolean isSelected(int position) {
        TeamRedpackGameEntity.PackSingleListBean item = getItem(position);
        if (item != null) {
            return selectedNums.contains(item.getSendThunderPackNum());
        }
        return false;
    }

    /**
     * Example: selecting 1 and then 3 leaves both numbers in selectedNums, with only row 3
     * highlighted.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        TeamRedpackGameEntity.PackSingleListBean item = getItem(position);
        if (item != null) {
            selectedNums.add(item.getSendThunderPackNum());
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }
    public HashSet<String> getSelectedNums() {
        return selectedNums;
    }
    /**
     * Leaves selectedPosition untouched, so a deselected row that was highlighted stays
     * highlighted after the redraw.
     */
    public void deselect(int position) {
        TeamRedpackGameEntity.PackSingleListBean item = getItem(position);
        if (item != null) {
            selectedNums.remove(item.getSendThunderPackNum());
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts distinct selected numbers, not highlighted rows.
     */
    public int getSelectedCount() {
        return selectedNums.size();
    }

}

/*
 * Shows a list of pack-number choices from PackManyListBean items and keeps selection state in
 * three places. selectedPosition decides which single row is highlighted. selectedNums holds the
 * chosen pack-number strings and answers isSelected and getSelectedCount. Each item's own select
 * flag is the third. selectPosition updates all three and redraws, while deselect clears only the
 * set entry and the flag, leaving selectedPosition and the visible highlight unchanged.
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

public class TeamRedPackDoreGamePackCountAdapter extends BaseQuickAdapter<TeamRedpackGameEntity.PackManyListBean, BaseViewHolder> {
    /**
     * Keyed by pack-number string, so items with equal numbers share one entry and
     * getSelectedCount counts distinct numbers, not rows.
     */
    private HashSet<String> selectedNums = new HashSet<>();
    /**
     * -1 matches no adapter position, so no row is highlighted until selectPosition is first
     * called.
     */
    private int selectedPosition = -1;

    public TeamRedPackDoreGamePackCountAdapter(@NonNull List<TeamRedpackGameEntity.PackManyListBean> dataList) {
        super(R.layout.item_red_pack_game_pack_count, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRedpackGameEntity.PackManyListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llRay = helper.getView(R.id.ll_ray);
        // The highlight follows selectedPosition alone: selecting position 2 and then 4 highlights
        // only row 4, while both numbers stay in selectedNums.
        if(selectedPosition == helper.getAdapterPosition()){
            tvName.setTextColor(0xFFFFFFFF);
            llRay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_pack_game_packnum_select));
        }else{
            tvName.setTextColor(0xFF000000);
            llRay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_pack_game_packnum_noselect));
        }
        helper.setText(R.id.tv_name, item.getSendThunderPackNum() + "");
    }

    /**
     * Answers from selectedNums rather than the highlight, and gives false when getItem yields no
     * item for the position.
     */
    public final boolean isSelected(int position) {
        TeamRedpackGameEntity.PackManyListBean item = getItem(position);
        if (item != null) {
            return selectedNums.contains(item.getSendThunderPackNum());
        }
        return false;
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        TeamRedpackGameEntity.PackManyListBean item = getItem(position);
        if (item != null) {
            selectedNums.add(item.getSendThunderPackNum());
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }
    /**
     * Hands out the adapter's own set, so changes made by the caller change this adapter's
     * selection too.
     */
    public HashSet<String> getSelectedNums() {
        return selectedNums;
    }
    public void deselect(int position) {
        TeamRedpackGameEntity.PackManyListBean item = getItem(position);
        if (item != null) {
            selectedNums.remove(item.getSendThunderPackNum());
            item.setSelect(false);
        }
    }

    public int getSelectedCount() {
        return selectedNums.size();
    }

}

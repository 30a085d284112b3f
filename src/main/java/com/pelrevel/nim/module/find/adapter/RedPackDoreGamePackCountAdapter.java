/*
 * Shows pack-count options and tracks choices in two ways. selectedPosition decides which single
 * row is drawn highlighted. selectedNums collects the pack-count strings of the items passed to
 * selectItem, which are also flagged through setSelect. convert reads only selectedPosition, so
 * the highlight follows the last selected row while earlier choices stay in the set.
 */
package com.pelrevel.nim.module.find.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameRedPackageConfigEntity;
import com.pelrevel.nim.jdwl2.R;

import io.reactivex.annotations.Nullable;

import java.util.HashSet;
import java.util.List;

public class RedPackDoreGamePackCountAdapter extends BaseQuickAdapter<GameRedPackageConfigEntity.PackManyListBean, BaseViewHolder> {
    /**
     * Keyed by getSendThunderPackNum() strings, so two items with the same count share one entry,
     * and unselecting either one removes it.
     */
    private HashSet<String> selectedNums;
    /**
     * -1 means no row is highlighted; during binding it is compared with the holder's adapter
     * position.
     */
    private int selectedPosition;

    public RedPackDoreGamePackCountAdapter(@Nullable List<GameRedPackageConfigEntity.PackManyListBean> rayList) {
        super(R.layout.item_red_pack_game_pack_count, rayList);
        this.selectedNums = new HashSet<>();
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRedPackageConfigEntity.PackManyListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llRay = helper.getView(R.id.ll_ray);
        // The highlight depends only on the position. The item's select flag and the set are not
        // read here.
        if (this.selectedPosition == helper.getAdapterPosition()) {
            tvName.setTextColor(Color.WHITE);
            llRay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_pack_game_packnum_select));
        } else {
            tvName.setTextColor(Color.BLACK);
            llRay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_pack_game_packnum_noselect));
        }
        helper.setText(R.id.tv_name, item.getSendThunderPackNum() + "");
    }

    /**
     * Returns false when getItem gives null for the position. Otherwise it is true only if that
     * item's count string is in the set.
     */
    public final boolean isSelected(int position) {
        GameRedPackageConfigEntity.PackManyListBean item = getItem(position);
        return item != null && selectedNums.contains(item.getSendThunderPackNum());
    }

    /**
     * Stores the position even when getItem gives null, then redraws every row. Selecting a second
     * position moves the highlight but keeps the first count, so getSelectedCount can go above
     * one.
     */
    public void selectItem(int position) {
        this.selectedPosition = position;
        GameRedPackageConfigEntity.PackManyListBean item = getItem(position);
        if (item != null) {
            selectedNums.add(item.getSendThunderPackNum());
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so changes a caller makes to it change this adapter's selection.
     */
    public HashSet<String> getSelectedNums() {
        return selectedNums;
    }

    /**
     * Removes the count and clears the item flag. selectedPosition is not touched, so the
     * highlighted row stays as drawn.
     */
    public void unselectItem(int position) {
        GameRedPackageConfigEntity.PackManyListBean item = getItem(position);
        if (item != null) {
            selectedNums.remove(item.getSendThunderPackNum());
            item.setSelect(false);
        }
    }

    /**
     * Counts distinct count strings, not rows, so two selected rows with equal counts give 1.
     */
    public int getSelectedCount() {
        return selectedNums.size();
    }
}

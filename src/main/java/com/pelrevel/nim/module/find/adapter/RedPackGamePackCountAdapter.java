/*
 * Shows single-pack count options and tracks choices in two ways. selectedPosition picks the one
 * row drawn highlighted. selectedNums holds the count strings of every selected item, and each
 * item's select flag mirrors the set. selectItem and unselectItem both redraw all rows, but
 * convert reads only selectedPosition.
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

public class RedPackGamePackCountAdapter extends BaseQuickAdapter<GameRedPackageConfigEntity.PackSingleListBean, BaseViewHolder> {
    /**
     * Keyed by getSendThunderPackNum() strings, so items with equal counts share one entry, and
     * unselecting either one drops it.
     */
    private HashSet<String> selectedNums;
    /**
     * -1 means no row is highlighted; during binding it is compared with the holder's adapter
     * position.
     */
    private int selectedPosition;

    public RedPackGamePackCountAdapter(@Nullable List<GameRedPackageConfigEntity.PackSingleListBean> rayList) {
        super(R.layout.item_red_pack_game_pack_count, rayList);
        this.selectedNums = new HashSet<>();
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRedPackageConfigEntity.PackSingleListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llRay = helper.getView(R.id.ll_ray);
        // The highlight comes from the stored position alone, not from the item's flag or the set.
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
     * Returns false for a position where getItem gives null. Otherwise it reports whether that
     * item's count string is in the set.
     */
    public final boolean isSelected(int position) {
        GameRedPackageConfigEntity.PackSingleListBean item = getItem(position);
        return item != null && selectedNums.contains(item.getSendThunderPackNum());
    }

    /**
     * Moves the highlight to this position even if no item is found there. The count stays in the
     * set after a later select, so several counts can build up.
     */
    public void selectItem(int position) {
        this.selectedPosition = position;
        GameRedPackageConfigEntity.PackSingleListBean item = getItem(position);
        if (item != null) {
            selectedNums.add(item.getSendThunderPackNum());
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so changes a caller makes to it change the adapter's selection.
     */
    public HashSet<String> getSelectedNums() {
        return selectedNums;
    }

    /**
     * Clears the set entry and the item flag and redraws. selectedPosition stays, so the last
     * selected row keeps its highlight after it is unselected.
     */
    public void unselectItem(int position) {
        GameRedPackageConfigEntity.PackSingleListBean item = getItem(position);
        if (item != null) {
            selectedNums.remove(item.getSendThunderPackNum());
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts distinct count strings; two selected rows with the same count give 1.
     */
    public int getSelectedCount() {
        return selectedNums.size();
    }
}

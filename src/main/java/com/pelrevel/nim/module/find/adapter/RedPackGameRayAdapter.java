/*
 * Shows ray options where any number can be chosen at once. Each choice is recorded twice: as a
 * rayId in selectedRayIds and as the item's select flag. convert draws the highlight from the
 * flag, and every select or unselect redraws all rows. Items not marked to show have their name
 * hidden.
 */
package com.pelrevel.nim.module.find.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.RedPackGameRayEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.HashSet;
import java.util.List;

public class RedPackGameRayAdapter extends BaseQuickAdapter<RedPackGameRayEntity, BaseViewHolder> {
    /**
     * Holds boxed rayIds, so items sharing an id collapse into one entry.
     */
    private HashSet<Integer> selectedRayIds;

    public RedPackGameRayAdapter(@Nullable List<RedPackGameRayEntity> data) {
        super(R.layout.item_red_pack_game_ray, data);
        selectedRayIds = new HashSet<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackGameRayEntity item) {
        TextView tvName = helper.getView(R.id.tv_name);
        LinearLayout llRay = helper.getView(R.id.ll_ray);
        // GONE is used, so a hidden name takes no space in the row.
        if (!item.isHasShow()) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
        }
        // The highlight comes from the item's own flag. An item flagged before the adapter was
        // built shows highlighted while its id is not in selectedRayIds until selectItem runs for
        // it.
        if (item.isSelect()) {
            tvName.setTextColor(Color.WHITE);
            llRay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_pack_game_ray_select));
        } else {
            tvName.setTextColor(Color.BLACK);
            llRay.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_pack_game_ray_noselect));
        }
        helper.setText(R.id.tv_name, item.getRayName());
    }

    /**
     * False when getItem gives null for the position; otherwise it reports whether that item's
     * rayId is in the set.
     */
    public final boolean isRaySelected(int position) {
        RedPackGameRayEntity item = getItem(position);
        return item != null && selectedRayIds.contains(item.getRayId());
    }

    /**
     * Checks by id alone, without a position. For example, it is true for 3 after selecting any
     * row whose getRayId() returns 3.
     */
    public final boolean containsRayId(int rayId) {
        return selectedRayIds.contains(rayId);
    }

    /**
     * Adds the id and sets the flag together, so the set and the drawn highlight agree for this
     * row.
     */
    public void selectItem(int position) {
        RedPackGameRayEntity item = getItem(position);
        if (item != null) {
            selectedRayIds.add(item.getRayId());
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, not a copy.
     */
    public HashSet<Integer> getSelectedRayIds() {
        return selectedRayIds;
    }

    /**
     * Removing the id also clears it for any other row sharing that id, while those rows keep
     * their own flag.
     */
    public void unselectItem(int position) {
        RedPackGameRayEntity item = getItem(position);
        if (item != null) {
            selectedRayIds.remove(item.getRayId());
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts distinct ids, not highlighted rows.
     */
    public int getSelectedCount() {
        return selectedRayIds.size();
    }
}

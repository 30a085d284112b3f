/*
 * Shows GameRateEntity.ItemInfoBean rows from the item_game_rate layout and keeps one selected.
 * The click handler set in the constructor rewrites every item's rate-select flag, redraws the
 * list, then hands the tapped item to the listener. The selection lives in the data items, so
 * convert only reads it back to pick the background.
 */
package com.pelrevel.nim.api.result.entity;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The grid of items to bet on: each shows its name and odds; a tap selects that item alone and reports it.
 */
public class RateAdapter extends BaseQuickAdapter<GameRateEntity.ItemInfoBean, BaseViewHolder> {

    public interface OnItemSelectListener {
        void onItemSelect(GameRateEntity.ItemInfoBean entity);
    }

    private OnItemSelectListener listener;

    public RateAdapter(@Nullable List<GameRateEntity.ItemInfoBean> data) {
        super(R.layout.item_game_rate, data);
        // Set in the constructor, so every adapter gets the single-select behaviour with no extra
        // setup call.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameRateEntity.ItemInfoBean selected = getItem(position);
                // getItem gives null for a position outside the data; the tap is then ignored and
                // nothing changes.
                if (selected == null) {
                    return;
                }
                for (GameRateEntity.ItemInfoBean item : getData()) {
                    // Compares by identity, so only the tapped object is selected even if equal
                    // items repeat; tapping the 2nd of 3 items leaves them false, true, false.
                    item.setRateSelect(item == selected);
                }
                // A full refresh is needed because the row that was selected before is not tracked
                // by position and must redraw too.
                notifyDataSetChanged();
                // The listener may be unset; the selection still changes.
                if (RateAdapter.this.listener != null) {
                    RateAdapter.this.listener.onItemSelect(selected);
                }
            }
        });
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRateEntity.ItemInfoBean item) {
        helper.setText(R.id.tv_rate_name, item.getItemName());
        helper.setText(R.id.tv_rate_value, item.getRate());
        helper.setBackgroundRes(R.id.layout_rate, item.isRateSelect()
                ? R.drawable.shape_x_game_select_bg : R.drawable.shape_x_game_unselect_bg);
    }
}

/*
 * Renders settings rows from MineItemInfo and chooses each row's divider, detail text, toggle
 * switch and arrow icon by item id, not by position. Switch changes on any row, and title taps on
 * the id 2 row, go to a single ItemClickListener set through setListener. Each callback carries
 * the holder's adapter position at event time. The listener field is read only when an event
 * fires, so it can be set before or after binding.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.api.result.entity.MineItemInfo;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.StringUtils;

import java.util.List;

/**
 * 功能：设置项列表
 */
public class SetItemAdapter extends BaseQuickAdapter<MineItemInfo, BaseViewHolder> {

    /**
     * Package-private so SwitchStateListener can read it when an event fires. While it is null,
     * switch changes and title taps are ignored.
     */
    ItemClickListener listener;

    public void setListener(ItemClickListener l) {
        this.listener = l;
    }

    public SetItemAdapter(@Nullable List<MineItemInfo> data) {
        super(R.layout.item_set_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemInfo item) {
        helper.setText(R.id.tv_title, item.getItemName());
        switch (item.getItemId()) {
            // Ids 0 and 1 use line2 as their divider; every other id uses line.
            case 0:
            case 1: {
                helper.setGone(R.id.line, false);
                helper.setVisible(R.id.line2, true);
                break;
            }
            default: {
                helper.setVisible(R.id.line, true);
                helper.setGone(R.id.line2, false);
            }
        }

        TextView content = helper.getView(R.id.tv_content);
        // Only ids 0 and 5 can show detail text. It is hidden whenever StringUtils.isEmpty(detail) is true.
        if (item.getItemId() == 0 || item.getItemId() == 5) {
            if (StringUtils.isEmpty(item.getDetail())) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(item.getDetail());
            }
        } else {
            content.setVisibility(View.GONE);
        }

        UISwitchButton switchButton = (UISwitchButton) helper.getView(R.id.switch_button);
        // Only id 2 shows the switch, set from isChecked, and it hides the arrow icon in its
        // place.
        if (item.getItemId() == 2) {
            switchButton.setVisibility(View.VISIBLE);
            switchButton.setOn(item.isChecked());
            helper.setGone(R.id.iv_icon, false);
        } else {
            switchButton.setVisibility(View.GONE);
            helper.setVisible(R.id.iv_icon, true);
        }
        // This check runs after the switch block and overrides its else branch, so id 6 shows
        // neither a switch nor an arrow.
        if (item.getItemId() == 6) {
            switchButton.setVisibility(View.GONE);
            helper.setGone(R.id.iv_icon, false);
        }
        // A new listener replaces the previous one on every bind. It reports the row.
        switchButton.setOnSwitchStateChangeListener(new SwitchStateListener(this, helper));
        // The title of row 2 reports a tap of its own (the row reads 设备解除绑定 while the device is bound).
        if (item.getItemId() == 2) {
            helper.getView(R.id.tv_title).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onclick(helper.getAdapterPosition());
                }
            });
        } else {
            // Holders are recycled, so a row reused from id 2 must drop that title click handler
            // or it would keep reporting taps.
            helper.getView(R.id.tv_title).setOnClickListener(null);
            helper.getView(R.id.tv_title).setClickable(false);
        }

    }

    /**
     * Positions come from getAdapterPosition and can be RecyclerView.NO_POSITION (-1) if the row
     * is being removed when the event arrives.
     */
    public interface ItemClickListener {
        void onSwitchClick(int position);

        void onclick(int position);
    }

    /**
     * Holds the adapter rather than its listener, so the listener current at event time gets the
     * callback. The position is also read at that moment, not at bind time.
     */
    private static class SwitchStateListener implements UISwitchButton.OnSwitchStateChangeListener {

        private SetItemAdapter adapter;
        private BaseViewHolder helper;

        public SwitchStateListener(SetItemAdapter adapter, BaseViewHolder helper) {
            this.adapter = adapter;
            this.helper = helper;
        }

        @Override
        public void onSwitchChange(UISwitchButton view, boolean on) {
            if (adapter.listener != null) {
                adapter.listener.onSwitchClick(helper.getAdapterPosition());
            }
        }
    }

}

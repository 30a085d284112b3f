/*
 * Binds a selectable list of team customers; each row shows an avatar, name, id, title and a check
 * icon. Selection is kept in two places: by id in selectedIds, which isPositionSelected reads, and
 * in each item's select flag, which convert uses to pick the icon. selectItem and deselectItem
 * update both and then redraw the whole list. Taps on a row go to CustomerSelectClickListener
 * together with the adapter, item, icon and holder.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.roundwidget.RoundImageView;
import com.pelrevel.nim.api.result.entity.TeamCustomerListEntity;
import com.pelrevel.nim.jdwl2.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class CustomerSelectChooseAdapter extends BaseQuickAdapter<TeamCustomerListEntity, BaseViewHolder> {
    OnSelectListener listener;
    Map<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Keyed by item id, so items that share an id also share their selected state in
     * isPositionSelected.
     */
    HashSet<String> selectedIds = new HashSet<>();
    boolean hasSelection = false;

    public CustomerSelectChooseAdapter(@Nullable List<TeamCustomerListEntity> data) {
        super(R.layout.item_select_team_customer, data);
    }

    public final boolean isPositionSelected(int position) {
        TeamCustomerListEntity item = getItem(position);
        // getItem returns null for an out-of-range position, and that case reads as not selected.
        return item != null ? selectedIds.contains(item.getId()) : false;
    }

    public void selectItem(int position) {
        TeamCustomerListEntity item = this.getItem(position);
        if (item != null) {
            selectedIds.add(item.getId());
            item.setSelect(true);
        }
        // Called even when the position had no item, so the list is redrawn either way.
        this.notifyDataSetChanged();
    }

    public void deselectItem(int position) {
        TeamCustomerListEntity item = this.getItem(position);
        if (item != null) {
            selectedIds.remove(item.getId());
            item.setSelect(false);
        }
        this.notifyDataSetChanged();
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamCustomerListEntity item) {
        if (item == null) {
            return;
        }

        RoundImageView ivPic = helper.getView(R.id.iv_pic);
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        Glide.with(mContext).load(item.getUserPic()).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(ivPic);
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_id, item.getId());
        helper.setText(R.id.tv_introduce, item.getTitle());

        // The separator is shown on every row except the last.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() != getItemCount() - 1);

        if (item.isSelect()) {
            ivChoose.setImageResource(R.mipmap.icon_customer_choose);
        } else {
            ivChoose.setImageResource(R.mipmap.icon_customer_no_choosee);
        }

        // A new listener on each bind captures the current item, icon view and holder.
        helper.getView(R.id.rl_choose_customer).setOnClickListener(new CustomerSelectClickListener(this, item, ivChoose, helper));
    }

    public interface OnSelectListener {
        void onSelect(int position, String id);
    }
}

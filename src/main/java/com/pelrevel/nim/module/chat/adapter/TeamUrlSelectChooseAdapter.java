/*
 * Binds selectable URL entries, each with a picture, name, id, info and a choose icon. Selection
 * lives both in selectedIds, which isItemSelected reads, and in each entity's select flag, which
 * convert uses to draw the icon. selectItem and deselectItem update both and then redraw every
 * row. Taps go to a UrlChooseClickListener built on each bind from this adapter, the item, the
 * icon view and the holder.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.roundwidget.RoundImageView;
import com.pelrevel.nim.api.result.entity.TeamUrlListEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TeamUrlSelectChooseAdapter extends BaseQuickAdapter<TeamUrlListEntity, BaseViewHolder> {
    ItemCheckListener checkListener;
    /**
     * A position-keyed map with package access. Nothing in this class reads or writes it after
     * creation.
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Chosen ids. A HashSet, so repeated adds of one id keep a single entry.
     */
    HashSet<String> selectedIds = new HashSet<>();
    boolean anyChecked = false;
    public TeamUrlSelectChooseAdapter(@Nullable List<TeamUrlListEntity> data) {
        super(R.layout.item_select_team_customer, data);
    }
    /**
     * Returns false both for a missing item and for an id that is not in the set.
     */
    public final boolean isItemSelected(int position) {
        TeamUrlListEntity item = getItem(position);
        return item != null && selectedIds.contains(item.getId());
    }

    /**
     * A position with no item still triggers the full redraw.
     */
    public void selectItem(int position) {
        TeamUrlListEntity item = getItem(position);
        if (item != null) {
            selectedIds.add(item.getId());
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }

    public interface ItemCheckListener {
        void onItemChecked(int position, String id);
    }
    public void setCheckListener(ItemCheckListener listener) {
        this.checkListener = listener;
    }
    @Override
    protected void convert(BaseViewHolder helper, TeamUrlListEntity item) {
        // A null item leaves the row's views exactly as the previous bind left them.
        if (item == null) return;
        RoundImageView view = (RoundImageView) helper.getView(R.id.iv_pic);
        ImageView view1 = (ImageView) helper.getView(R.id.iv_choose);
        Glide.with(mContext)
                .load(item.getPicUrl())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into(view);
        // The divider shows on every row except the last one.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() != getItemCount() - 1);
        if (item.isSelect()) {
            view1.setImageResource(R.mipmap.icon_customer_choose);
        } else {
            view1.setImageResource(R.mipmap.icon_customer_no_choosee);
        }
        // Concatenating with "" turns each value into text, so a null field shows as "null".
        helper.setText(R.id.tv_name, item.getName() + "");
        helper.setText(R.id.tv_id, item.getId() + "");
        helper.setText(R.id.tv_introduce, item.getInfo() + "");
        // 设置选择事件
        if (item.isSelect()) {
            view1.setImageResource(R.mipmap.icon_customer_choose);
        } else {
            view1.setImageResource(R.mipmap.icon_customer_no_choosee);
        }
        // A fresh listener is attached on each bind so that a recycled row acts on its current
        // item.
        helper.getView(R.id.rl_choose_customer).setOnClickListener(new UrlChooseClickListener(this, item, view1, helper));
    }
    /**
     * The reverse of selectItem: it drops the id and clears the entity flag, then redraws every
     * row.
     */
    public void deselectItem(int position) {
        TeamUrlListEntity item = getItem(position);
        if (item != null) {
            selectedIds.remove(item.getId());
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }
}

/*
 * Binds a list of tabs that can be chosen, each with a name, URL, description and picture, plus a
 * choose icon. Selection is kept in two places that selectItem and unselectItem keep in step: the
 * adapter's selectedIds set, which isItemSelected reads, and each entity's select flag, which
 * convert reads to draw the icon. TeamTabClickListener, attached on every bind, writes the same
 * fields and forwards taps to selectListener.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamTabAviliableEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class TeamTabAvilivableAdapter extends BaseQuickAdapter<TeamTabAviliableEntity, BaseViewHolder> {
    SelectCallback selectListener;
    /**
     * Filled only by TeamTabClickListener, keyed by adapter position at tap time. Nothing in this
     * class reads it.
     */
    Map<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Ids of chosen tabs. A HashSet, so selecting the same id twice keeps one entry.
     */
    HashSet<String> selectedIds = new HashSet<>();

    public TeamTabAvilivableAdapter(@Nullable List<TeamTabAviliableEntity> data) {
        super(R.layout.item_select_team_customer, data);
    }

    /**
     * Returns false for a position with no item, as well as for an item whose id is not in the
     * set.
     */
    public final boolean isItemSelected(int position) {
        TeamTabAviliableEntity item = getItem(position);
        return item != null && selectedIds.contains(item.getId());
    }

    /**
     * Marks the item in both the set and the entity, then redraws every row so the icon follows
     * the entity flag. An unknown position still triggers the redraw.
     */
    public void selectItem(int position) {
        TeamTabAviliableEntity item = getItem(position);
        if (item != null) {
            selectedIds.add(item.getId());
            item.setSelect(true);
        }
        notifyDataSetChanged();
    }

    public interface SelectCallback {
        void onItemSelected(int position, String id);
    }

    public void setSelectListener(SelectCallback selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamTabAviliableEntity item) {
        ImageView view = (ImageView) helper.getView(R.id.iv_choose);
        helper.setText(R.id.tv_name, item.getTabName());
        // The tv_id view shows the tab's URL, not an id.
        helper.setText(R.id.tv_id, item.getTabUrl());
        helper.setText(R.id.tv_introduce, item.getTabDec());
        Glide.with(mContext)
                .load(item.getTabPic())
                .apply(new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into((ImageView) helper.getView(R.id.iv_pic));
        // The last row's divider is hidden (setGone with false). All other rows show it.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }

        // A new listener replaces the old one on each bind, so a recycled view always acts on the
        // item it currently shows.
        helper.getView(R.id.rl_choose_customer).setOnClickListener(new TeamTabClickListener(this, item, view, helper));

        if (item.isSelect()) {
            view.setImageResource(R.mipmap.icon_customer_choose);
        } else {
            view.setImageResource(R.mipmap.icon_customer_no_choosee);
        }
    }

    /**
     * The reverse of selectItem: it removes the id and clears the flag, then redraws every row.
     */
    public void unselectItem(int position) {
        TeamTabAviliableEntity item = getItem(position);
        if (item != null) {
            selectedIds.remove(item.getId());
            item.setSelect(false);
        }
        notifyDataSetChanged();
    }
}

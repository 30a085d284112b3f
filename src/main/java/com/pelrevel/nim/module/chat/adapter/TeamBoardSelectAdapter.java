/*
 * Lets the user pick members, each row showing an avatar, name, user id and a check icon.
 * Selection is stored twice: in the selectedIds set of user ids and in each item's select flag.
 * Only select and deselect update both, then redraw the whole list. convert draws the icon from
 * the flag, while isSelected and the row tap read the set. A tap flips the icon at once and hands
 * the row position and user id to the SelectListener, which decides whether to call select or
 * deselect.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.roundwidget.RoundImageView;
import com.pelrevel.nim.api.result.entity.TeamWhiteBoardPowerListEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class TeamBoardSelectAdapter extends BaseQuickAdapter<TeamWhiteBoardPowerListEntity, BaseViewHolder> {

    Map<Integer, Boolean> checkedStates = new HashMap<>();
    /**
     * User ids of the chosen rows. Because it is a set, selecting the same user twice leaves one
     * entry, and removing an absent id does nothing.
     */
    HashSet<String> selectedIds = new HashSet<>();
    SelectListener listener;

    public TeamBoardSelectAdapter(@Nullable List<TeamWhiteBoardPowerListEntity> data) {
        super(R.layout.item_select_team_customer, data);

    }

    /**
     * Returns false when getItem gives null, which BaseQuickAdapter does for an out-of-range
     * position. Otherwise it reports whether the row's user id is in selectedIds.
     */
    public final boolean isSelected(int position) {
        TeamWhiteBoardPowerListEntity userInfo = getItem(position);
        if (userInfo != null) {
            return selectedIds.contains(userInfo.getUserId());
        }
        return false;
    }
    /**
     * Updates the id set and the item flag together so isSelected and the drawn icon agree, then
     * redraws every row. A position with no item changes nothing but still triggers the redraw.
     */
    public void select(int position) {
        TeamWhiteBoardPowerListEntity userInfo = getItem(position);
        if (userInfo != null) {
            selectedIds.add(userInfo.getUserId());
            userInfo.setSelect(true);
        }
        notifyDataSetChanged();
    }

    /**
     * The reverse of select: removes the id, clears the flag, and redraws the whole list.
     */
    public void deselect(int position) {
        TeamWhiteBoardPowerListEntity userInfo = getItem(position);
        if (userInfo != null) {
            selectedIds.remove(userInfo.getUserId());
            userInfo.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamWhiteBoardPowerListEntity item) {
        // A null item leaves the recycled row as it was and attaches no new click handler.
        if (item == null) {
            return;
        }
        RoundImageView userPic = helper.getView(R.id.iv_pic);
        ImageView ivBgInfo = helper.getView(R.id.iv_choose);
        com.bumptech.glide.Glide.with(mContext).load(item.getUserPic())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(userPic);
        // Hides the divider on the last row and shows it on all others. setGone with false means
        // GONE.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.view_line, false);
        } else {
            helper.setGone(R.id.view_line, true);
        }
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_id, item.getUserId());
        // The icon follows the item's own flag, not selectedIds. The two agree only if all changes
        // go through select and deselect.
        if(item.isSelect()){
            ivBgInfo.setImageResource(R.mipmap.icon_customer_choose);
        }else{
            ivBgInfo.setImageResource(R.mipmap.icon_customer_no_choosee);
        }


        // A tap only flips the icon and reports the row's position to the listener. The stored
        // selection changes only when select or deselect is called.
        helper.getView(R.id.rl_choose_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches call the listener with the same arguments, so the listener has to
                // ask isSelected to know whether the tap selects or deselects.
                if(isSelected(helper.getAdapterPosition())){
                    ivBgInfo.setImageResource(R.mipmap.icon_customer_no_choosee);
                    //不选择这个人
                    if (listener != null) {
                        listener.onItemAction(helper.getAdapterPosition(), item.getUserId());
                    }
                }else{
                    ivBgInfo.setImageResource(R.mipmap.icon_customer_choose);
                    //选择这个人
                    if (listener != null) {
                        listener.onItemAction(helper.getAdapterPosition(), item.getUserId());
                    }
                }
            }
        });

    }

    /**
     * Callback for row taps. The first argument receives the adapter position, not an action code.
     */
    public interface SelectListener {
        public void onItemAction(int action, String id);
    }
}

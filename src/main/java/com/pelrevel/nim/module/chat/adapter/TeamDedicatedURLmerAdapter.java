/*
 * Shows the team's URL entries in the dedicated-customer layout: name, id, picture, an enable
 * switch, and delete and detail buttons. The switch is set from the enable field. Before it
 * changes, UrlListener.onSwitchBefore is asked, and its boolean is returned to the switch. The
 * buttons forward the holder's current adapter position, so the listener resolves the item itself.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.SwitchBeforeListener;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.api.result.entity.TeamUrlListEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class TeamDedicatedURLmerAdapter extends BaseQuickAdapter<TeamUrlListEntity, BaseViewHolder> {
    /**
     * Null until setListener is called. Every callback checks for null before use.
     */
    UrlListener listener;

    public TeamDedicatedURLmerAdapter(@Nullable List<TeamUrlListEntity> data) {
        super(R.layout.item_team_dedicated_customer, data);
    }

    public void setListener(UrlListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamUrlListEntity item) {
        UISwitchButton switchButton = holder.getView(R.id.switch_top);
        // Made visible on every bind because the shared layout's switch is hidden in another list.
        switchButton.setVisibility(View.VISIBLE);

        // Only an enable value of 1 turns the switch on. Any other value turns it off, which also
        // resets recycled rows.
        if(item.getEnable()==1){
            switchButton.setOn(true);

        }else{
            switchButton.setOn(false);
        }

        // Hides the divider on the last row only. setGone with false means GONE.
        if (holder.getAdapterPosition() == getItemCount() - 1) {
            holder.setGone(R.id.viewline, false);
        } else {
            holder.setGone(R.id.viewline, true);
        }
        // Appending an empty string turns both values into text. A null shows as "null".
        holder.setText(R.id.tv_name_dedicated, item.getName() + "");
        holder.setText(R.id.tv_id_dedicated, item.getId() + "");
        ImageView avatar = holder.getView(R.id.iv_pic);

        // Loads picUrl, with the default portrait shown while loading and on failure.
        com.bumptech.glide.Glide.with(mContext).load(item.getPicUrl())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(avatar);

        // The listener gets the requested state and the row position, and its answer is returned
        // to the switch. When no listener is set, the callback returns true.
        switchButton.setOnSwitchBeforeListener(new SwitchBeforeListener() {
            @Override
            public boolean onBefore(UISwitchButton paramUISwitchButton, boolean isChecked) {
                if (listener != null) {
                    return listener.onSwitchBefore(isChecked, holder.getAdapterPosition());
                }
                return true;
            }
        });
        // The delete button calls onDelete2 with the current adapter position.
        holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete2(holder.getAdapterPosition());
                }
            }
        });
        // The detail button calls onDetail with the current adapter position.
        holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDetail(holder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Positions are adapter positions taken when the event fires. The listener looks up the item
     * itself.
     */
    public interface UrlListener {
        boolean onSwitchBefore(boolean b, int position);

        void onDelete2(int position);

        void onDetail(int position);
    }
}

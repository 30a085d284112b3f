/*
 * Shows the team's customer-service accounts with a name, id, avatar, enable switch and two
 * buttons. The switch is set from the item's enable field. Before the switch changes,
 * CustomerListener is asked whether to allow it, and the listener's answer is returned. The
 * buttons and switch pass the holder's current adapter position, so the listener must resolve
 * items itself. With no listener set, the buttons do nothing and the switch callback returns true.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.SwitchBeforeListener;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.api.result.entity.TeamCustomerListEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * 客服列表adapter
 */
public class TeamDedicatedCustomerAdapter extends BaseQuickAdapter<TeamCustomerListEntity, BaseViewHolder> {
    /**
     * Set through setListener and null until then. Every callback checks for null first.
     */
    CustomerListener listener;

    public TeamDedicatedCustomerAdapter(@Nullable List<TeamCustomerListEntity> data) {
        super(R.layout.item_team_dedicated_customer, data);
    }

    public void setListener(CustomerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamCustomerListEntity item) {
        UISwitchButton switchButton = holder.getView(R.id.switch_top);
        // The layout is shared with lists that hide this switch, so it is made visible on every
        // bind.
        switchButton.setVisibility(View.VISIBLE);

        // Only an enable value of exactly 1 turns the switch on. Zero and any other number turn it
        // off.
        if(item.getEnable()==1){
            switchButton.setOn(true);

        }else{

            switchButton.setOn(false);
        }

        // setGone's second argument means visible, so this shows the divider on every row but the
        // last. For example, with 4 rows, the row at position 3 has none.
        holder.setGone(R.id.viewline, holder.getAdapterPosition() != getItemCount() - 1);
        // Appending an empty string turns any value into text. A null name would show as "null".
        holder.setText(R.id.tv_name_dedicated, item.getUserName() + "");
        holder.setText(R.id.tv_id_dedicated, item.getId() + "");
        ImageView avatar = holder.getView(R.id.iv_pic);

        com.bumptech.glide.Glide.with(mContext).load(item.getUserPic())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(avatar);

        // The listener sees the requested state and the row position, and its boolean is returned
        // to the switch. Without a listener the callback returns true.
        switchButton.setOnSwitchBeforeListener(new SwitchBeforeListener() {
            @Override
            public boolean onBefore(UISwitchButton paramUISwitchButton, boolean isChecked) {
                if (listener != null) {
                    return listener.onSwitchBefore2(isChecked, holder.getAdapterPosition());
                }
                return true;
            }
        });
        // Delete and detail report the holder's current position, not the bound item. The listener
        // must look the item up itself; it deletes in onDetail2.
        holder.getView(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDetail2(holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.btn_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete3(holder.getAdapterPosition());
                }
            }
        });

    }

    /**
     * Every position argument is an adapter position taken when the event fires.
     */
    public interface CustomerListener {
         boolean onSwitchBefore2(boolean b, int position);

        void onDelete3(int position);

        void onDetail2(int position);
    }
}

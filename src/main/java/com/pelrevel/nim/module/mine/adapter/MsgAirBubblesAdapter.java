/*
 * Binds bubble-style message entries, each with a local image resource and a title. Taps on a row
 * go to the listener set through setListener, along with the row's current adapter position.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.MsgAirBubblesInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class MsgAirBubblesAdapter extends BaseQuickAdapter<MsgAirBubblesInfo, BaseViewHolder> {

    BubbleItemClickListener listener;

    public MsgAirBubblesAdapter(@Nullable List<MsgAirBubblesInfo> data) {
        super(R.layout.item_msg_air_bubbler, data);
    }


    public void setListener(BubbleItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MsgAirBubblesInfo item) {
        ImageView iv_mag = (ImageView) helper.getView(R.id.iv_msg);
        // getImageUrl is passed straight to setImageResource, so it must hold a drawable resource
        // id rather than a web address.
        iv_mag.setImageResource(item.getImageUrl());
        helper.setText(R.id.tv_title, item.getTitle());

        View ll_view = helper.getView(R.id.ll_view);
        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, not captured at bind time, so it follows
                    // later inserts and removals.
                    listener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Receives the adapter position of the tapped bubble row.
     */
    public interface BubbleItemClickListener {
        void onItemClick(int position);
    }

}

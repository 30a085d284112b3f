/*
 * Shows game hall entries as a name and an image loaded with Glide. A click object, built from
 * this adapter and the row's holder, is attached to each row's ll_one container. The
 * OnGameClickListener given through setListener is kept in a package-visible field that starts
 * null.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameHallEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class TeamGameAdapter extends BaseQuickAdapter<GameHallEntity, BaseViewHolder> {

    /**
     * Null until setListener is called, because the constructor does not set it.
     */
    OnGameClickListener listener;

    public TeamGameAdapter(@Nullable List<GameHallEntity> data) {
        super(R.layout.item_team_game_view, data);

    }


    public void setListener(OnGameClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameHallEntity item) {
        TextView tv_customer = helper.getView(R.id.tv_customer);
        helper.setText(R.id.tv_customer, item.getGameName());
        ImageView iv_customer = helper.getView(R.id.iv_customer);
        // The same small drawable serves as placeholder and error image, so a missing or failing
        // image URL still shows an icon.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.icon_mall_small)
                        .error(R.mipmap.icon_mall_small))
                .into(iv_customer);
        // Attached to the whole ll_one container, so a tap anywhere in the row reaches it. A new
        // object is made on each bind.
        helper.getView(R.id.ll_one).setOnClickListener(new UploadSuccessListener(TeamGameAdapter.this, helper));
    }


    /**
     * Callback that carries the position of the tapped game row.
     */
    public interface OnGameClickListener {
        void onGameClick(int position);
    }
}

/*
 * Binds red-package game entries into rows of item_red_package_game_list. Each row loads a game
 * picture and a rule picture through Glide, attaches a click object to the rule picture, and shows
 * a description. The listener is only stored through setListener; the click object built in
 * convert is handed this adapter and the row's holder.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.RedPakageGameEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class GameListAdapter extends BaseQuickAdapter<RedPakageGameEntity, BaseViewHolder> {

    /**
     * Null until setListener is called, because the constructor does not set it.
     */
    OnRuleClickListener listener;

    public GameListAdapter(@Nullable List<RedPakageGameEntity> data) {
        super(R.layout.item_red_package_game_list, data);

    }


    public void setListener(OnRuleClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPakageGameEntity item) {
        // Both Glide calls use the same drawable as placeholder and error image, so a slow or
        // failing load leaves the default picture showing.
        Glide.with(mContext)
                .load(item.getGameImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_default_red_game)
                        .error(R.mipmap.bg_default_red_game))
                .into((ImageView) helper.getView(R.id.iv_game));
        Glide.with(mContext)
                .load(item.getRoomRuleImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_red_package_game_default)
                        .error(R.mipmap.icon_red_package_game_default))
                .into((ImageView) helper.getView(R.id.iv_game_rule));
        // A new click object is made on every bind and replaces the one a recycled holder kept
        // from its previous item.
        helper.getView(R.id.iv_game_rule).setOnClickListener(new PublishClickListener(GameListAdapter.this, helper));
        TextView tv_game_introduce = helper.getView(R.id.tv_game_introduce);
        // A null description becomes "" for setText. The check below hides the view for null and
        // for empty alike, using INVISIBLE so the row keeps its height.
        tv_game_introduce.setText(item.getGameDesc() == null ? "" : item.getGameDesc());
        if (item.getGameDesc() == null || "".equals(item.getGameDesc())) {
            tv_game_introduce.setVisibility(View.INVISIBLE);
        } else {
            tv_game_introduce.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback that carries a row position.
     */
    public interface OnRuleClickListener{

        void onRuleClick(int position);
    }

}

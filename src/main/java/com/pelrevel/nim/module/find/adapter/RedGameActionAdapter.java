/*
 * Shows game actions, each with a name, an icon and an optional amount. When an action has
 * content, the amount is shown and the name takes a fixed highlight color. Otherwise the amount is
 * hidden and the name gets back its original colors, which are cached on the view the first time
 * it is bound.
 */
package com.pelrevel.nim.module.find.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.RedGameAction;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class RedGameActionAdapter extends BaseQuickAdapter<RedGameAction, BaseViewHolder> {


    public RedGameActionAdapter(@Nullable List<RedGameAction> data) {
        super(R.layout.item_red_game_action, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedGameAction item) {
        helper.setText(R.id.tv_action, item.getActionName());
        helper.setImageResource(R.id.iv_action, item.getActionRes());
        TextView actionView = helper.getView(R.id.tv_action);
        // The layout's own color list is stored once, in a tag keyed by the view id, before any
        // highlight is applied, so it can be restored later on recycled views.
        if (actionView.getTag(R.id.tv_action) == null) {
            actionView.setTag(R.id.tv_action, actionView.getTextColors());
        }
        if(item.getContent()!=null){
            helper.setText(R.id.tv_money, item.getContent());
            // In this BaseViewHolder, setGone(id, true) makes the view visible and false hides it
            // with GONE.
            helper.setGone(R.id.tv_money, true);
            TextView tv_action = helper.getView(R.id.tv_action);
            tv_action.setTextColor(Color.parseColor("#FF6000"));
        }else{
            helper.setGone(R.id.tv_money, false);
            // Restoring from the tag matters because a recycled view may still carry the highlight
            // from an earlier item that had content.
            actionView.setTextColor((ColorStateList) actionView.getTag(R.id.tv_action));
        }

    }
}

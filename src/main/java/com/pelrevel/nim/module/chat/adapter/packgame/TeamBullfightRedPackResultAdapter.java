/*
 * Binds each receiver row of a bullfight red-pack result list. Each row shows a banker tag, a
 * points cell, the avatar, the receive time, the name and the amount. While gameState is 1, a
 * banker row's points cell shows "?" on a gray background instead of its number. setGameState
 * changes that state and rebinds every row.
 */
package com.pelrevel.nim.module.chat.adapter.packgame;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamRedPackGameMineClearanceDetailEntity;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.image.ImageLoader;
import com.pelrevel.library.image.request.ImageRequestOptions;

import java.util.List;

public class TeamBullfightRedPackResultAdapter extends BaseQuickAdapter<TeamRedPackGameMineClearanceDetailEntity.ReceivListBean, BaseViewHolder> {
    /**
     * Defaults to 0, and only the value 1 changes rendering, and then only for banker rows.
     */
    private int gameState;

    public TeamBullfightRedPackResultAdapter(@Nullable List<TeamRedPackGameMineClearanceDetailEntity.ReceivListBean> data) {
        super(R.layout.item_nn_game_detail_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRedPackGameMineClearanceDetailEntity.ReceivListBean item) {
        TextView tvBanker = helper.getView(R.id.tv_banker);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Both branches set visibility because a recycled holder would otherwise keep the banker
        // tag from the row it showed before.
        if (item.getBanker() == 1) {
            tvBanker.setVisibility(View.VISIBLE);
        } else {
            tvBanker.setVisibility(View.GONE);
        }
        // Example: banker 1 with gameState 1 shows "?", while banker 1 with gameState 0 falls
        // through to the normal number branch like any other row.
        if (item.getBanker() == 1 && gameState == 1) {
            tvContent.setText("?");
            tvContent.setBackgroundResource(R.mipmap.bg_nn_gray);
        } else {
            // A number of "10" shows as empty text over the normal background. A missing number
            // shows as empty text with no background, as in a freshly inflated row.
            tvContent.setText(item.getNNnum() == null || item.getNNnum().equals("10") ? "" : item.getNNnum());
            tvContent.setBackgroundResource(item.getNNnum() == null ? 0 : R.mipmap.nn_bg);
        }
        // The avatar is circle-cropped, and the default portrait shows both while loading and when
        // the load fails.
        ImageLoader.with(mContext)
                .load(item != null ? item.getUserPic() : "")
                .apply(new ImageRequestOptions()
                        .circleCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into(((ImageView) helper.getView(R.id.iv_avatar)));
        helper.setText(R.id.tv_time, item.getReceiveTime());
        helper.setText(R.id.tv_name, item.getRecUserName());
        helper.setText(R.id.tv_msg, item.getRecMoney());
    }

    /**
     * convert reads gameState at bind time, so the full rebind is what makes rows already on
     * screen pick up the new state.
     */
    public void setGameState(int state) {
        this.gameState = state;
        notifyDataSetChanged();
    }
}

/*
 * Binds each receiver row of a red-pack game detail list: avatar, time, name and amount, plus an
 * optional status badge. The badge shows only when displayMode is 1 or 2. A mine hit takes
 * precedence, then the welfare state, then the best or worst luck marker. The amount's text color
 * is restored on every bind, because the welfare case recolors it and rows are recycled.
 */
package com.pelrevel.nim.module.chat.adapter.packgame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.TeamRedPackGameMineClearanceDetailEntity;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.image.ImageLoader;
import com.pelrevel.library.image.request.ImageRequestOptions;

import java.util.List;

public class TeamRedPackGameMineClearanceDetailAdapter extends BaseQuickAdapter<TeamRedPackGameMineClearanceDetailEntity.ReceivListBean, BaseViewHolder> {
    /**
     * Set in the constructor or by setDisplayMode, and only 1 and 2 turn the status badge on.
     */
    private  int displayMode;
    public TeamRedPackGameMineClearanceDetailAdapter(@Nullable List<TeamRedPackGameMineClearanceDetailEntity.ReceivListBean> data, int displayMode) {
        super(R.layout.item_red_packet_game_detail_info, data);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamRedPackGameMineClearanceDetailEntity.ReceivListBean item) {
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
        LinearLayout   llStatus = helper.getView(R.id.ll_status);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvRecMoney = helper.getView(R.id.tv_msg);
        // On a view's first bind, its original amount colors are stored in a tag keyed by the
        // tv_msg id. Every later bind, including binds of recycled views, reads that tag back.
        if (tvRecMoney.getTag(R.id.tv_msg) == null) {
            tvRecMoney.setTag(R.id.tv_msg, tvRecMoney.getTextColors());
        }
        // Resetting before the branches below means a recycled row that showed a welfare-colored
        // amount returns to the default color unless it is again a welfare row.
        tvRecMoney.setTextColor((ColorStateList) tvRecMoney.getTag(R.id.tv_msg));

        if(displayMode == 1||displayMode == 2){
            // only modes 1 and 2 show the status badge
            llStatus.setVisibility(View.VISIBLE);
            // packState 1 wins regardless of welfare or max/min values, giving the boom icon and
            // red text.
            if(item.getPackState() == 1){
                // 不幸中雷
                ivStatus.setImageResource(R.mipmap.icon_red_game_boom);
                tvStatus.setText("不幸中雷");
                tvStatus.setTextColor(Color.parseColor("#ffff0f00"));
            }else{
                //福利领取情况
                if(item.getWelfareNumState() == 0){
                    //最大、小的情况
                    if(item.getMaxOrMin() == 1){
                        // 最小了
                        ivStatus.setImageResource(R.mipmap.icon_red_game_min);
                        tvStatus.setText("手气最差");
                        tvStatus.setTextColor(Color.parseColor("#ff858585"));
                    }else if(item.getMaxOrMin() == 2){
                        //最大了
                        ivStatus.setImageResource(R.mipmap.icon_red_game_max);
                        tvStatus.setText("手气最佳");
                        tvStatus.setTextColor(Color.parseColor("#ffff8a00"));
                    }else {
                        // Any maxOrMin other than 1 or 2 hides the badge even though the display
                        // mode allows it.
                        llStatus.setVisibility(View.GONE);
                    }
                }else if(item.getWelfareNumState() == 1){
                    // Only this branch recolors the amount as well as the badge text.
                    ivStatus.setImageResource(R.mipmap.icon_red_game_fuli);
                    tvRecMoney.setTextColor(Color.parseColor("#ffff5a00"));
                    tvStatus.setText("获得福利");
                    tvStatus.setTextColor(Color.parseColor("#ffff5a00"));
                }
            }

        }else{
            llStatus.setVisibility(View.GONE);
        }

    }
    /**
     * Does not rebind anything, so rows already drawn keep the old mode until they are bound
     * again.
     */
    public  void  setDisplayMode(int displayMode){
        this.displayMode = displayMode;
    }
}

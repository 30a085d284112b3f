/*
 * Binds the receivers of a red pack: avatar, receive time, name and amount. For result types 1 and
 * 2 it also shows a status badge. Pack state 1 is checked first, then welfare state 0 with the
 * best or worst marker, then welfare state 1. resultType comes from the constructor or
 * setResultType and is read on every bind.
 */
package com.pelrevel.nim.module.find.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.GameGetRedPackEntity;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class RedPackageGameResultAdapter extends BaseQuickAdapter<GameGetRedPackEntity.ReceivListBean, BaseViewHolder> {


    /**
     * Any value other than 1 or 2 hides the whole status area.
     */
    private int resultType;

    @Override
    protected void convert(BaseViewHolder helper, GameGetRedPackEntity.ReceivListBean item) {

        // Only the avatar lookup is guarded for a null item. Both placeholder and error show the
        // default portrait.
        String userPic = "";
        if(item!=null){
            userPic = item.getUserPic();
        }
        Glide.with(mContext).load(userPic)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait))
                .into((ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_time,item.getReceiveTime());
        helper.setText(R.id.tv_name,item.getRecUserName());
        helper.setText(R.id.tv_msg,item.getRecMoney());
        LinearLayout llStatus = helper.getView(R.id.ll_status);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvMsg = helper.getView(R.id.tv_msg);
        if(tvMsg.getTag(R.id.tv_msg)==null){
            tvMsg.setTag(R.id.tv_msg, tvMsg.getTextColors());
        }
        tvMsg.setTextColor((ColorStateList) tvMsg.getTag(R.id.tv_msg));
        if(resultType==1 || resultType==2){
            llStatus.setVisibility(View.VISIBLE);
            // Checked first, so an item with pack state 1 and welfare state 1 shows only the boom
            // badge.
            if(item.getPackState()==1){
                ivStatus.setImageResource(R.mipmap.icon_red_game_boom);
                tvStatus.setText("不幸中雷");
                tvStatus.setTextColor(Color.parseColor("#ffff0f00"));
            }else if(item.getWelfareNumState()==0){
                // With welfare state 0, maxOrMin 1 shows the worst-luck icon, 2 shows the
                // best-luck icon, and any other value hides the status area.
                if(item.getMaxOrMin()==1){
                    ivStatus.setImageResource(R.mipmap.icon_red_game_min);
                    tvStatus.setText("手气最差");
                    tvStatus.setTextColor(Color.parseColor("#ff858585"));
                }else if(item.getMaxOrMin()==2){
                    ivStatus.setImageResource(R.mipmap.icon_red_game_max);
                    tvStatus.setText("手气最佳");
                    tvStatus.setTextColor(Color.parseColor("#ffff8a00"));
                }else{
                  llStatus.setVisibility(View.GONE);
                }
            }else if(item.getWelfareNumState()==1){
                // This is the only branch that recolors the amount; the reset above undoes it on
                // the row's next bind.
                ivStatus.setImageResource(R.mipmap.icon_red_game_fuli);
                tvMsg.setTextColor(Color.parseColor("#ffff5a00"));
                tvStatus.setText("获得福利");
                tvStatus.setTextColor(Color.parseColor("#ffff5a00"));

            }
        }else{
            // Hidden with GONE, so rows for other result types take no space for the badge.
            llStatus.setVisibility(View.GONE);
        }

    }

    /**
     * Does not redraw, so rows already bound keep their badges until they are bound again.
     */
    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    /**
     * resultType is stored after super, so it holds before any row is bound.
     */
    public RedPackageGameResultAdapter(@Nullable List<GameGetRedPackEntity.ReceivListBean> data,int resultType) {
        super(R.layout.item_red_packet_game_detail_info, data);
        this.resultType=resultType;
    }
}

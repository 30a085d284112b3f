/*
 * Binds each promotion to a row with its title, its main picture (cached on disk, with a fixed
 * icon as placeholder and error image), its validity period and its creation time.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.FavourableActivityListEntity;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * Describe: 我的优惠活动Adapter
 */

public class FavourableActivityAdapter extends BaseQuickAdapter<FavourableActivityListEntity, BaseViewHolder> {

    public FavourableActivityAdapter(@Nullable List<FavourableActivityListEntity> itemList) {
        super(R.layout.item_favourable_activity, itemList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FavourableActivityListEntity item) {
        //设置标题
        helper.setText(R.id.tv_title, item.getTitle());
        //设置图片
        Glide.with(mContext).load(item.getMasterPic())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_mall_small).error(R.mipmap.icon_mall_small))
                .into((ImageView) helper.getView(R.id.iv_content));
        //活动时间
        if(item.getTimeLimit() == 1){
            // A timeLimit of 1 shows a start–end range built by formatDate; any other value shows
            // the period as permanently valid.
            helper.setText(R.id.tv_introduce, "活动时间：" + formatDate(item.getStartTime()) + "-" + formatDate(item.getEndTime()));
        } else {
            helper.setText(R.id.tv_introduce, "活动时间：永久有效");
        }
        //活动发布时间
        helper.setText(R.id.tv_timer, item.getCreateTime());
    }

    /**
     * 格式化时间
     *
     * @param time 时间
     * @return yyyy/MM/dd 格式
     */
    private String formatDate(String time) {
        // Takes the first eight characters as year, month and day and joins them with slashes:
        // characters 0–3, then 4–5, then 6–7. An empty string or one shorter than eight characters
        // returns "" so the substring calls cannot throw.
        if (TextUtils.isEmpty(time) || time.length() < 8) return "";
        return time.substring(0, 4) + "/" + time.substring(4, 6) + "/" + time.substring(6, 8);
    }

}

/*
 * Binds each mall item to a row with its name, its price followed by the coin unit, and a picture
 * loaded from its list of picture URLs, with a fixed icon as placeholder, as error image and as
 * fallback.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.ExchangeMallEntity;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.StringUtils;

import java.util.List;

/**
 * Describe: 积分商城兑换
 */

public class ExchangeMallAdapter extends BaseQuickAdapter<ExchangeMallEntity, BaseViewHolder> {

    public ExchangeMallAdapter(@Nullable List<ExchangeMallEntity> itemList) {
        super(R.layout.item_exchange_mall, itemList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeMallEntity item) {
        helper.setText(R.id.tv_shop_name, item.getName());
        helper.setText(R.id.tv_shop_price, item.getPrice() + "金币");
        ImageView imageView = helper.getView(R.id.iv_shop_pic);
        // The picture list is one comma-separated string, and only the first entry is shown;
        // "a.jpg,b.jpg" displays a.jpg.
        List<String> picUrls = StringUtils.split(item.getPicUrlList(), ",");
        if (picUrls != null && picUrls.size() > 0) {
            Glide.with(mContext).load(picUrls.get(0))
                    .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.icon_mall_small).error(R.mipmap.icon_mall_small))
                    .into(imageView);
        } else {
            // Clearing the Glide request first keeps an earlier load for a recycled row from later
            // overwriting the fallback icon.
            Glide.with(mContext).clear(imageView);
            imageView.setImageResource(R.mipmap.icon_mall_small);
        }
    }

}

/*
 * Binds order rows from each entity's goodsSnapshot, a JSON string parsed with fastjson for the
 * goods name, price and picture list. The first picture is loaded with Glide. Each row's click
 * area forwards the current adapter position to the single OrderItemClickListener set through
 * setListener; with no listener set, clicks do nothing.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.api.result.entity.MineOrderEntity;
import com.pelrevel.nim.jdwl2.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.StringUtils;

import java.util.List;

public class MineOrderAdapter extends BaseQuickAdapter<MineOrderEntity, BaseViewHolder> {

    /**
     * Read at click time rather than bind time, so a listener set after rows are bound still
     * receives clicks.
     */
    OrderItemClickListener listener;

    public MineOrderAdapter(@Nullable List<MineOrderEntity> data) {
        super(R.layout.item_mine_order, data);
    }

    public void setListener(OrderItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MineOrderEntity item) {
        RoundedImageView iv_shop_mall = (RoundedImageView) helper.getView(R.id.iv_shop_mall);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title_order);
        TextView tv_price = (TextView) helper.getView(R.id.tv_order_price);

        // The object from JSON.parseObject on goodsSnapshot supplies the name, price and picUrlList fields.
        // If it is null, title, price and image are cleared on this holder.
        JSONObject parse = JSON.parseObject(item.getGoodsSnapshot());
        if (parse != null) {
            // 商品名称
            tv_title.setText(parse.getString("name"));
            // 商品价格
            tv_price.setText(parse.getString("price")+"金币");
            String picUrlList = parse.getString("picUrlList");
            // picUrlList is comma-separated and only the first entry is loaded, with
            // icon_mall_small passed to both placeholder and error.
            List<String> images = StringUtils.splitToList(picUrlList, ",");
            if (images != null && images.size() > 0) {
                // 商品图片
                Glide.with(mContext).load(images.get(0))
                        .apply(new RequestOptions().centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.icon_mall_small)
                                .error(R.mipmap.icon_mall_small)
                        )
                        .into(iv_shop_mall);
            } else {
                // Clearing the view cancels any earlier load on this recycled holder, so it does
                // not keep a previous order's picture.
                Glide.with(mContext).clear(iv_shop_mall);
            }
        } else {
            // Both text views and the image are reset here for the same reason: the holder may
            // have shown another order.
            tv_title.setText("");
            tv_price.setText("");
            Glide.with(mContext).clear(iv_shop_mall);
        }
        View view = helper.getView(R.id.ll_item);
        // A new click listener replaces the old one on every bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is looked up when the click happens, so it stays correct after
                    // rows above are inserted or removed; it can be RecyclerView.NO_POSITION if
                    // the row is no longer in the adapter.
                    listener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Callback for a tap on an order row, receiving that row's adapter position.
     */
    public interface OrderItemClickListener {
        void onItemClick(int pos);
    }


}

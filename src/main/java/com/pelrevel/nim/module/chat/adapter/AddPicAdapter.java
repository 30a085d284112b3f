/*
 * Renders a picture-picker grid: an ADD item shows the fixed add icon with its delete button
 * hidden, and any other item loads its URL and shows the delete button. Taps on the picture and on
 * the delete button both reach the base adapter's child-click callback, so the host tells them
 * apart by view id.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 添加图片列表
 */

public class AddPicAdapter extends BaseQuickAdapter<AddPicAdapter.PicItem, BaseViewHolder> {

    public AddPicAdapter(@Nullable List<AddPicAdapter.PicItem> data) {
        super(R.layout.item_add_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicItem item) {
        ImageView imgView = helper.getView(R.id.iv_pic);
        // NORMAL and URL are treated alike; only ADD gets the add icon.
        if (item.type == PicType.ADD) {
            helper.setGone(R.id.iv_del, false);
            Glide.with(mContext).load(Integer.valueOf(R.mipmap.ic_add_pic)).into(imgView);
        } else {
            helper.setGone(R.id.iv_del, true);
            Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions().centerCrop()).into(imgView);
        }
        // Registered on every bind, including ADD rows where the delete view is gone.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.iv_pic);
    }

    public enum PicType {
        ADD, NORMAL, URL
    }

    public static class PicItem {
        private PicType type;
        private String url;

        public PicType getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(PicType type) {
            this.type = type;
        }
    }

}

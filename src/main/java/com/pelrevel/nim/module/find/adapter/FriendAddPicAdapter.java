/*
 * Shows the picture grid for composing a post. The special ADD item shows an add-picture icon, and
 * every other item shows its URL with a delete button. Taps on the picture and on the delete
 * button are registered as child clicks. The host handles them through the adapter's
 * item-child-click listener and edits the Item list.
 */
package com.pelrevel.nim.module.find.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class FriendAddPicAdapter extends BaseQuickAdapter<FriendAddPicAdapter.Item, BaseViewHolder> {

    public FriendAddPicAdapter(@Nullable List<Item> data) {
        super(R.layout.item_friend_add_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Item item) {
        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Only ADD hides the delete button. NORMAL and URL are bound identically, showing the
        // delete button and loading getUrl() center-cropped.
        if (item.getType() == ItemType.ADD) {
            helper.setGone(R.id.iv_del,false);
            Glide.with(mContext)
                    .load(Integer.valueOf(R.mipmap.ic_add_pic))
                    .into(ivPic);
        } else {
            helper.setGone(R.id.iv_del,true);
            Glide.with(mContext)
                    .load(item.getUrl())
                    .apply(new RequestOptions().centerCrop())
                    .into(ivPic);
        }
        // Both child views are registered on every item, including ADD, so the click handler must
        // check the item type itself.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.iv_pic);
    }

    /**
     * A plain holder of the item type and picture URL. Both start null until set.
     */
    public static class Item {
        private ItemType type;
        private String url;

        public ItemType getType() {
            return type;
        }

        public void setType(ItemType type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * convert tests only for ADD. NORMAL and URL behave the same in this adapter.
     */
    public enum ItemType {ADD,NORMAL,URL}
}

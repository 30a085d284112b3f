/*
 * Binds each ArticleSubItem to a cell from item_dialog_article_sub. The name is always set, and
 * the icon is loaded through Glide only when the item has an icon address.
 */
package com.pelrevel.nim.dialog.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The cells of ArticleSubDialog's grid: a sub-channel's icon (when it has one) over its name.
 */
public class ArticleSubAdapter extends BaseQuickAdapter<ArticleSubAdapter.ArticleSubItem, BaseViewHolder> {

    /** One sub-channel of an article list. */
    public static class ArticleSubItem {
        private String id;
        private String name;
        /**
         * Has a setter but no getter; convert reads it directly, which the enclosing class may do
         * with a private field of its nested class.
         */
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public ArticleSubAdapter(List<ArticleSubItem> data) {
        super(R.layout.item_dialog_article_sub, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleSubItem item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView iconView = helper.getView(R.id.iv_icon);
        // setGone with false hides the icon when the address is null or empty, so the name alone
        // fills the cell. A recycled cell that showed an icon is hidden again here, and the other
        // branch makes it visible again.
        if (TextUtils.isEmpty(item.icon)) {
            helper.setGone(R.id.iv_icon, false);
        } else {
            helper.setGone(R.id.iv_icon, true);
            // The default image stands in while loading and when the load fails.
            Glide.with(mContext).load(item.icon)
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_default_image).error(R.mipmap.ic_default_image))
                    .into(iconView);
        }
    }
}

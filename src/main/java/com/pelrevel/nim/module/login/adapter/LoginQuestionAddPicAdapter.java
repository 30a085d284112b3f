/*
 * Shows the pictures picked on the login question screen. An item of type ADD renders as the
 * add-picture tile; every other item loads its URL, center-cropped, with a delete button. Taps on
 * the picture or on the delete button are reported as child clicks.
 */
package com.pelrevel.nim.module.login.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class LoginQuestionAddPicAdapter extends BaseQuickAdapter<LoginQuestionAddPicAdapter.PicItem, BaseViewHolder> {

    public LoginQuestionAddPicAdapter(@NonNull List<PicItem> data) {
        super(R.layout.item_login_add_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicItem item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // setGone's second argument means visible, so false hides iv_del on the ADD tile. NORMAL
        // and URL items both take the else branch.
        if (item.type == PicType.ADD) {
            helper.setGone(R.id.iv_del, false);
            Glide.with(mContext)
                    .load(R.mipmap.ic_add_pic)
                    .into(imageView);
        } else {
            helper.setGone(R.id.iv_del, true);
            Glide.with(mContext)
                    .load(item.getUrl())
                    .apply(new RequestOptions().centerCrop())
                    .into(imageView);
        }
        // Registering both IDs lets the adapter's child-click listener receive taps on them, told
        // apart by view ID and position.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.iv_pic);
    }

    public static class PicItem {

        private PicType type;
        private String url;

        public PicType getType() {
            return type;
        }

        public void setType(PicType type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public enum PicType {

        ADD,
        NORMAL,
        URL,
    }
}

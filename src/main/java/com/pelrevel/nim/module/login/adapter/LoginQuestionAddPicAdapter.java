package com.pelrevel.nim.module.login.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import e.d.a.d_2;
import e.d.a.h.g_2;

import java.util.List;

/**
 * The ADD item shows the add icon with the delete button hidden. Every other item loads its url
 * and shows delete.
 */
public class LoginQuestionAddPicAdapter extends BaseQuickAdapter<LoginQuestionAddPicAdapter.PicItem, BaseViewHolder> {

    public LoginQuestionAddPicAdapter(@NonNull List<PicItem> data) {
        super(R.layout.item_login_add_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicItem item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        // Only ADD is special-cased; NORMAL and URL both take the url branch. setGone(id, false)
        // hides the view.
        if (item.type == PicType.ADD) {
            helper.setGone(R.id.iv_del, false);
            d_2.c(mContext)
                    .a(R.mipmap.ic_add_pic)
                    .a(imageView);
        } else {
            helper.setGone(R.id.iv_del, true);
            d_2.c(mContext)
                    .load(item.getUrl())
                    .a(new g_2().b())
                    .a(imageView);
        }
        // Child clicks are registered on every bind. A listener on the adapter tells iv_del and
        // iv_pic apart by id.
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

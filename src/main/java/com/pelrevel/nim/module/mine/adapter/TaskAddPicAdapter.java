/*
 * Shows a grid of picture slots for adding images to a task. An ADD slot shows a fixed add-picture
 * drawable with no delete button; every other slot loads its url center-cropped with a delete
 * button. Taps on the picture and on the delete button go through the base adapter's child-click
 * callback.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class TaskAddPicAdapter extends BaseQuickAdapter<TaskAddPicAdapter.PicItem, BaseViewHolder> {

    public TaskAddPicAdapter(@Nullable List<PicItem> data) {
        super(R.layout.item_task_add_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicItem item) {

        ImageView ivPic = helper.getView(R.id.iv_pic);
        // Only ADD is special-cased. NORMAL, URL, and a PicItem whose type was never set (null)
        // all take the else branch and load getUrl().
        if (item.type == PicType.ADD) {
            helper.setGone(R.id.iv_del, false);
            Glide.with(mContext)
                    .load(Integer.valueOf(R.mipmap.ic_add_pic))
                    .into(ivPic);
        } else {
            helper.setGone(R.id.iv_del, true);
            Glide.with(mContext)
                    .load(item.getUrl())
                    .apply(new RequestOptions()
                            .centerCrop())
                    .into(ivPic);
        }

        // Both views are registered as child clicks on every bind. The caller tells add from
        // delete by the clicked view id and the item's type.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.iv_pic);
    }

    public enum PicType {
        ADD,
        NORMAL,
        URL
    }


    /**
     * Has no constructor with arguments, so type and url start as null until their setters are
     * called.
     */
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

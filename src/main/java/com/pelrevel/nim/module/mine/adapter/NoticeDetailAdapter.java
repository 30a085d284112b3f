/*
 * Shows the parts of a notice body one per row, loading a part as a picture when it looks like a
 * web address and showing it as text otherwise.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.regex.Pattern;

public class NoticeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoticeDetailAdapter(@Nullable List<String> data) {
        super(R.layout.item_notice_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Pattern pattern = Patterns.WEB_URL;
        // A part counts as a URL if it matches Patterns.WEB_URL or URLUtil.isValidUrl accepts it;
        // text rows hide the image, and image rows clear the text and show divider_color if
        // loading fails.
        if (!pattern.matcher(item).matches() && !URLUtil.isValidUrl(item)) {
            helper.setGone(R.id.iv_img, false);
            helper.setText(R.id.tv_content, item);
        } else {
            helper.setGone(R.id.iv_img, true);
            helper.setText(R.id.tv_content, "");
            Glide.with(mContext).load(item)
                    .apply(new RequestOptions().fitCenter().error(R.color.divider_color))
                    .into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}

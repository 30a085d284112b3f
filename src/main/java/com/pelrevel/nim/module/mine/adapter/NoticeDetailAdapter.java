package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.G;
import android.util.Patterns;
import android.webkit.URLUtil;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.jdwl2.R;

import e.d.a.d_2;
import e.d.a.h.g_2;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Each string is either a text paragraph or an image link.
 */
public class NoticeDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NoticeDetailAdapter(@G List<String> data) {
        super(R.layout.item_notice_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Pattern pattern = Patterns.WEB_URL;
        // The string is treated as an image link if either WEB_URL matches all of it or URLUtil
        // accepts it. Only when both reject it is it shown as text with the image hidden.
        if (!pattern.matcher(item).matches() && !URLUtil.isValidUrl(item)) {
            helper.setGone(R.id.iv_img, false);
            helper.setText(R.id.tv_content, item);
        } else {
            helper.setGone(R.id.iv_img, true);
            d_2.c(mContext).load(item)
                    .a(new g_2().d().c(R.color.divider_color))
                    .a((ImageView) helper.getView(R.id.iv_img));
        }
    }
}

/*
 * Binds subscription articles to rows that show a relative time, an optional first image, a title
 * and an optional summary. Each optional part is shown or hidden for every item because rows are
 * recycled, so a view hidden for one article must be turned back on for the next. setGone here
 * takes true to show a view and false to hide it.
 */
package com.pelrevel.nim.module.contact.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubArticleAdapter extends BaseQuickAdapter<ArticleInfo, BaseViewHolder> {

    public SubArticleAdapter(@Nullable List<ArticleInfo> data) {
        super(R.layout.item_sub_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleInfo item) {

        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setGone(R.id.tv_time, true);
            // Expects createTime as fourteen digits, from year through seconds. A new formatter is
            // built on each bind, and the parsed date goes to getFriendlyTime with false.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            Date date = DateUtil.stringToDate(item.getCreateTime(), sdf);
            String timeResult = DateUtil.getFriendlyTime(date, false);
            helper.setText(R.id.tv_time, timeResult);
        } else {
            helper.setGone(R.id.tv_time, false);
        }


        if (!TextUtils.isEmpty(item.getImgs())) {
            // Only the first comma-separated URL is loaded; for example, "a.jpg,b.jpg" shows
            // a.jpg. If the split yields no pieces, the image is hidden.
            if (StringUtils.split(item.getImgs(), ",").size() > 0) {

                helper.setGone(R.id.iv_img, true);
                List<String> imgs = StringUtils.split(item.getImgs(), ",");
                // Uses a gray color rather than a portrait as the placeholder and error image.
                Glide.with(mContext).load(imgs.get(0))
                        .apply(new RequestOptions()
                                .placeholder(R.color.text_color_gray)
                                .error(R.color.text_color_gray)
                        ).into((ImageView) helper.getView(R.id.iv_img));
            } else {
                helper.setGone(R.id.iv_img, false);
            }
        } else {
            helper.setGone(R.id.iv_img, false);
        }

        // The title is always set. The summary row is hidden when the summary is empty, so no
        // blank gap remains.
        helper.setText(R.id.tv_title, item.getTitle());
        if (TextUtils.isEmpty(item.getSummary())) {
            helper.setGone(R.id.tv_des, false);
        } else {
            helper.setGone(R.id.tv_des, true);
            helper.setText(R.id.tv_des, item.getSummary());
        }
    }
}

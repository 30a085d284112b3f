/*
 * Binds article list rows: the title, up to three pictures taken from a comma-separated image
 * string, the author, either a pinned marker or the formatted creation time, and an unread
 * indicator. Each row is rebuilt wholly in convert, which sets every visibility explicitly so
 * recycled rows don't keep state from an earlier article.
 */
package com.pelrevel.nim.module.find.adapter;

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

/**
 * Article rows inflated from item_article. Each bind chooses between a single large picture view
 * and a three-slot picture strip.
 */
public class ArticleAdapter extends BaseQuickAdapter<ArticleInfo, BaseViewHolder> {

    public ArticleAdapter(@Nullable List<ArticleInfo> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());

        // With no image string, both picture areas are removed from layout (GONE), so the row is
        // text only.
        if (TextUtils.isEmpty(item.getImgs())) {
            helper.setGone(R.id.iv_img, false);
            helper.setGone(R.id.layout_image, false);
        } else {
            // The count of split parts picks the layout: 1 uses the single view, 2 uses the strip
            // with two slots, and any other count uses all three slots.
            List<String> imgs = StringUtils.split(item.getImgs(),",");
            if (imgs.size() == 1) {
                helper.setGone(R.id.iv_img, true);
                helper.setGone(R.id.layout_image, false);
                Glide.with(mContext)
                        .load(imgs.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into((ImageView) helper.getView(R.id.iv_img));
            } else if (imgs.size() == 2){
                // setGone(id, true) shows a view and setGone(id, false) removes it. Here the
                // single view is removed and the strip is shown.
                helper.setGone(R.id.iv_img, false);
                helper.setGone(R.id.layout_image, true);

                helper.setVisible(R.id.iv_img1,true);
                helper.setVisible(R.id.iv_img2,true);
                // The third slot is made INVISIBLE rather than GONE, so two pictures keep the same
                // slot widths as three.
                helper.setVisible(R.id.iv_img3,false);
                Glide.with(mContext)
                        .load(imgs.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into((ImageView) helper.getView(R.id.iv_img1));

                Glide.with(mContext)
                        .load(imgs.get(1))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into((ImageView) helper.getView(R.id.iv_img2));
            } else {
                // Only the first three parts are loaded. For "a,b,c,d" the fourth picture is never
                // shown.
                helper.setGone(R.id.iv_img, false);
                helper.setGone(R.id.layout_image, true);

                helper.setVisible(R.id.iv_img1,true);
                helper.setVisible(R.id.iv_img2,true);
                helper.setVisible(R.id.iv_img3,true);

                Glide.with(mContext)
                        .load(imgs.get(0))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into((ImageView) helper.getView(R.id.iv_img1));

                Glide.with(mContext)
                        .load(imgs.get(1))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into((ImageView) helper.getView(R.id.iv_img2));

                Glide.with(mContext)
                        .load(imgs.get(2))
                        .apply(new RequestOptions()
                                .centerCrop()
                                .placeholder(R.mipmap.ic_default_image)
                                .error(R.mipmap.ic_default_image))
                        .into((ImageView) helper.getView(R.id.iv_img3));

            }
        }

        // A pinned article (isTop == 1) shows layout_top in place of the time. Any other value
        // shows the creation time.
        helper.setText(R.id.tv_name, item.getAuthor());
        if (item.getIsTop() == 1) {
            helper.setGone(R.id.layout_top,true);
            helper.setGone(R.id.tv_time,false);
        }else {
            helper.setGone(R.id.layout_top,false);
            helper.setGone(R.id.tv_time,true);
            // createTime is parsed as a 14-digit yyyyMMddHHmmss string in the default locale
            // before DateUtil formats it for display.
            Date date = DateUtil.parseDate(item.getCreateTime(),new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
            String dateStr = DateUtil.formatDate(date,false);
            helper.setText(R.id.tv_time, dateStr);
        }

        // layout_msg is only made INVISIBLE, not GONE, so read and unread rows keep the same
        // height.
        if ("0".equals(item.getViewState())) {//0 未读 1 已读
            helper.setVisible(R.id.layout_msg,true);
        }else {
            helper.setVisible(R.id.layout_msg,false);
        }
    }
}

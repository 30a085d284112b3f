/*
 * Binds notice rows: title, a send time reformatted from a compact digit string, HTML content with
 * inline images, an unread badge, and an icon and text colors that depend on whether the notice
 * has been viewed. The readFlag given at construction can switch the badge off for every row. The
 * per-item viewState drives both the badge and the read or unread styling.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.library.widget.MsgView;
import com.pelrevel.nim.api.result.entity.NoticeInfo;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zzhoujay.html.Html;
import com.pelrevel.library.utils.DensityUtils;
import com.pelrevel.library.utils.UnreadBadgeHelper;
import com.pelrevel.library.utils.image.UrlImageGetter;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeInfo, BaseViewHolder> {

    /**
     * When it equals "0", no row shows the unread badge, whatever its viewState.
     */
    private String readFlag;

    public NoticeAdapter(@Nullable List<NoticeInfo> data, String readFlag) {
        super(R.layout.item_notice_info, data);
        this.readFlag = readFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        String time = item.getSendTime();
        // Strings of at least 14 characters are cut at fixed offsets, so yyyyMMddHHmmss becomes
        // yyyy-MM-dd   HH:mm:ss with three spaces before the clock; characters after the
        // fourteenth are dropped, and shorter strings give an empty time.
        String time1 = time.length() >= 14 ? time.substring(0, 4)
                + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + "   "
                + time.substring(8, 10) + ":" + time.substring(10, 12)
                + ":" + time.substring(12, 14) : "";
        helper.setText(R.id.tv_time, time1);
        TextView contentView = (TextView) helper.getView(R.id.tv_content);
        // The image getter is bound to this row's content view and sizes inline images from the
        // HTML at 30 dp, converted to pixels for the device density.
        UrlImageGetter imageGetter = new UrlImageGetter(contentView, mContext);
        imageGetter.setImageSize(DensityUtils.dp2px(mContext, 30));
        helper.setText(R.id.tv_content, Html.fromHtml(item.getContent(), 0, imageGetter, null));

        MsgView unreadView = helper.getView(R.id.msg);
        // With any readFlag other than "0", only notices whose viewState is "0" show the badge,
        // drawn by UnreadBadgeHelper with -1 as its count argument.
        if ("0".equals(readFlag)) {
            unreadView.setVisibility(View.GONE);
        } else {
            if ("0".equals(item.getViewState())) {
                UnreadBadgeHelper.show(unreadView, -1);
            } else {
                unreadView.setVisibility(View.GONE);
            }
        }

        ImageView view = helper.getView(R.id.tv_icon);
        // viewState "0" selects the unread icon and darker text; any other value selects the read
        // icon with lighter grays. The null check lets the layout omit the icon view.
        if ("0".equals(item.getViewState())) {
            if (view != null) {
                Glide.with(mContext).load(Integer.valueOf(R.mipmap.news_unread)).apply(new RequestOptions().centerCrop()).into(view);
            }
            helper.setTextColor(R.id.tv_title, Color.BLACK);
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_color_gray_66));
            helper.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.text_color_gray));

        } else {
            if (view != null) {
                Glide.with(mContext).load(Integer.valueOf(R.mipmap.news_read)).apply(new RequestOptions().centerCrop()).into(view);
            }
            helper.setTextColor(R.id.tv_title, Color.parseColor("#858585"));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.text_color_gray));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#C5C5C5"));
        }
    }
}

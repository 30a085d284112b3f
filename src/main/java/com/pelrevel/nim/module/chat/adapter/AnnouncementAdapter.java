/*
 * Binds announcement rows: title, author, a time that falls back from update time to create time,
 * body text, and up to three images taken from a comma-separated string. The image count selects
 * one of three layouts, and each branch hides the other two. One image is loaded as a bitmap and
 * handed to AnnouncementImageTarget together with this adapter, while two or more go straight into
 * fixed image views. cropExtremeRatio trims images whose long side is more than three times the
 * short side.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevel.nim.api.result.entity.AnnouncementInfo;
import com.pelrevel.nim.jdwl2.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.StringUtils;
import com.pelrevel.library.utils.image.UrlImageGetter;
import com.pelrevel.library.utils.EmojiParser;

import java.util.List;

/**
 * 公告
 */

public class AnnouncementAdapter extends BaseQuickAdapter<AnnouncementInfo, BaseViewHolder> {

    public static final int SPAN_COUNT = 3;
    /**
     * Sets how much of the long side cropExtremeRatio keeps, as a multiple of the short side; the
     * test that triggers a crop compares against the literal 3.
     */
    public static int maxAspectRatio = 3;

    public AnnouncementAdapter(@Nullable List<AnnouncementInfo> data) {
        super(R.layout.item_announcement, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, AnnouncementInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_creater, item.getUserName());
        // The last branch sets an empty string so a recycled holder does not keep a previous row's
        // time.
        if(!TextUtils.isEmpty(item.getUpdateTime())){
            helper.setText(R.id.tv_time, item.getUpdateTime());
        }else if(!TextUtils.isEmpty(item.getCreateTime())){
            helper.setText(R.id.tv_time, item.getCreateTime());
        }else{
            helper.setText(R.id.tv_time, "");
        }

        if(TextUtils.isEmpty(item.getAnnouncement())) {
            helper.setGone(R.id.tv_content, false);
        }else{
            helper.setGone(R.id.tv_content, true);
            // Type 1 bodies go through EmojiParser with a UrlImageGetter bound to this TextView,
            // so inline images can load into it; other types are shown as plain text.
            if(item.getType() == 1){
                TextView textView = helper.getView(R.id.tv_content);
                UrlImageGetter urlImageGetter = new UrlImageGetter(textView, mContext);
                helper.setText(R.id.tv_content, EmojiParser.parse(item.getAnnouncement(), 0, urlImageGetter, null));
            }else {
                helper.setText(R.id.tv_content, item.getAnnouncement());
            }
        }
        if(TextUtils.isEmpty(item.getImgs())) {
            helper.setGone(R.id.layout_img, false);
        }else{
            // A null or empty split result hides the image block, just as an empty imgs string
            // does.
            List<String> picList = StringUtils.splitToList(item.getImgs(), ",");
            if(picList == null || picList.size() == 0){
                helper.setGone(R.id.layout_img, false);
            }else {
                helper.setGone(R.id.layout_img, true);
                if(picList.size() == 1){
                    helper.setGone(R.id.iv_one, true);
                    helper.setGone(R.id.layout_two, false);
                    helper.setGone(R.id.layout_three, false);
                    // The single image is loaded as a Bitmap rather than straight into a view; the
                    // target receives this adapter, the holder and the list.
                    Glide.with(mContext).asBitmap()
                            .load(picList.get(0))
                            .into(new AnnouncementImageTarget(this, helper, picList));

                } else if(picList.size() == 2){
                    helper.setGone(R.id.iv_one, false);
                    helper.setGone(R.id.layout_two, true);
                    helper.setGone(R.id.layout_three, false);
                    helper.setGone(R.id.layout_fl, false);
                    // fitCenter keeps the whole picture visible, and the default image replaces
                    // any that fails to load.
                    Glide.with(mContext)
                            .load(picList.get(0))
                            .apply(new RequestOptions().fitCenter().error(R.mipmap.ic_default_image))
                            .into((ImageView) helper.getView(R.id.iv_two1));
                    Glide.with(mContext)
                            .load(picList.get(1))
                            .apply(new RequestOptions().fitCenter().error(R.mipmap.ic_default_image))
                            .into((ImageView) helper.getView(R.id.iv_two2));
                }else {
                    // Three or more URLs: only the first three are shown, and any further entries
                    // are ignored.
                    helper.setGone(R.id.iv_one, false);
                    helper.setGone(R.id.layout_two, false);
                    helper.setGone(R.id.layout_three, true);
                    helper.setGone(R.id.layout_fl, false);
                    Glide.with(mContext)
                            .load(picList.get(0))
                            .apply(new RequestOptions().fitCenter().error(R.mipmap.ic_default_image))
                            .into((ImageView) helper.getView(R.id.iv_three1));
                    Glide.with(mContext)
                            .load(picList.get(1))
                            .apply(new RequestOptions().fitCenter().error(R.mipmap.ic_default_image))
                            .into((ImageView) helper.getView(R.id.iv_three2));
                    Glide.with(mContext)
                            .load(picList.get(2))
                            .apply(new RequestOptions().fitCenter().error(R.mipmap.ic_default_image))
                            .into((ImageView) helper.getView(R.id.iv_three3));
                }
            }
        }
    }

    // 根据宽高的商和余数判断图片类型
    final int getImageLayoutType(int imageW, int imageH) {
        // Uses integer division and remainder: 900x300 gives 900/300 = 3, so type 1; 502x250 gives
        // quotient 2 and remainder 2, so type 2, which needs a remainder of exactly 2; 200x500
        // gives remainder 200, equal to the width, so type 3; 500x200 gives remainder 100, which
        // fails every test, so -1.
        if (imageW / imageH >= 3) {
            return 1;
        } else if (imageW % imageH < 3 && imageW % imageH > 1) {
            return 2;
        } else if (imageW % imageH == imageW) {
            return 3;
        } else {
            return -1;
        }
    }

    /**
     * 裁剪超长或超宽图片
     *
     * @param bitmap 待裁剪图片
     * @return 裁剪完成图片
     */
    final Bitmap cropExtremeRatio(Bitmap bitmap) {
        // Example: 1000x200 has ratio 5, above 3, so the left 600x200 part (3 x 200 wide) is kept;
        // 200x500 has ratio 2.5 and is returned unchanged.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A square image takes the else branch, where h/w = 1 never exceeds 3.
        if (w > h)
        {
            // 超宽图
            if ((float) w / h > 3) {
                // 只截取图片靠左的部分
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, maxAspectRatio*h, h);
            }
        }
        else
        {
            // 超长图片
            if ((float) h / w > 3) {
                // 只截取图片靠上的部分
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, maxAspectRatio*w);
            }
        }
        // The same Bitmap instance comes back when no crop was needed.
        return bitmap;
    }

}

/*
 * Shows one announcement in a dialog that back presses and outside taps cannot close. bind fills
 * the title, text, creator name, update time and up to three images from an AnnouncementInfo. It
 * keeps that announcement so the text area and the more link can hand it to the listener. initView
 * must run before bind, because bind writes into the views initView looks up. The number of images
 * picks one of three image layouts, and cropRatio is static, so every instance shares it.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.AnnouncementInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class AnnouncementDialog extends BaseDialog {
    /**
     * Line cap that bind applies only when the announcement has images.
     */
    public static final int MAX_CONTENT_LINES = 3;
    /**
     * Static and not final, so a change here affects every dialog; cropBitmap keeps cropRatio
     * times the short side.
     */
    public static int cropRatio = 3;

    private TextView contentView;
    private TextView moreView;
    private TextView titleView;
    private TextView accountView;
    private TextView timeView;
    private LinearLayout imageContainer;
    private LinearLayout imageRowLayout;
    private LinearLayout layoutTwo;
    private LinearLayout layoutThree;
    private LinearLayout contentLayout;
    private FrameLayout oneImageLayout;

    ImageView imageOne;
    ImageView imageOneTwo;
    ImageView imageOneThree;
    ImageView imageOneFour;
    private ImageView imageTwo1;
    private ImageView imageTwo2;
    private ImageView imageThree1;
    private ImageView imageThree2;
    private ImageView imageThree3;

    /**
     * Set by bind and passed on unchanged to the listener, so a tap before bind reports null.
     */
    AnnouncementInfo announcement;
    public interface AnnouncementClickListener {
        void onAnnouncementClick(AnnouncementInfo announcement);
    }
    /**
     * Optional; without it, taps on the text area and the more link do nothing.
     */
    AnnouncementClickListener listener;


    public AnnouncementDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialog() {
        super.initDialog();

        // With both turned off, only the close icon dismisses within this class; the content and
        // more taps leave the dialog open.
        setCancelableOnBack(false);
        setCancelableOnTouchOutside(false);
    }

    public void setAnnouncementListener(AnnouncementClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_announcement;

    }

    @Override
    public void initView(View contentView) {
        titleView = contentView.findViewById(R.id.tv_title);
        // The parameter shadows the field, so the text view is assigned through this.
        this.contentView = contentView.findViewById(R.id.tv_content);
        moreView = contentView.findViewById(R.id.tv_more);
        timeView = contentView.findViewById(R.id.tv_announcement_time);
        accountView = contentView.findViewById(R.id.tv_announcement_account);
        imageContainer = contentView.findViewById(R.id.ll_announcement);
        imageRowLayout = contentView.findViewById(R.id.layout_img);
        layoutTwo = contentView.findViewById(R.id.layout_two);
        layoutThree = contentView.findViewById(R.id.layout_three);
        oneImageLayout = contentView.findViewById(R.id.layout_fl);
        imageOne = contentView.findViewById(R.id.iv_one);
        imageOneTwo = contentView.findViewById(R.id.iv_one_two);
        imageOneThree = contentView.findViewById(R.id.iv_one_three);
        imageOneFour = contentView.findViewById(R.id.iv_one_four);
        imageTwo1 = contentView.findViewById(R.id.iv_two1);
        imageTwo2 = contentView.findViewById(R.id.iv_two2);
        imageThree1 = contentView.findViewById(R.id.iv_three1);
        imageThree2 = contentView.findViewById(R.id.iv_three2);
        imageThree3 = contentView.findViewById(R.id.iv_three3);
        contentLayout = contentView.findViewById(R.id.ll_content);
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAnnouncementClick(announcement);
                }
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Does the same as tapping the text area: one listener call with the bound announcement.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAnnouncementClick(announcement);
                }
            }
        });
    }

    public void bind(AnnouncementInfo announcement) {
        this.announcement = announcement;
        titleView.setText(announcement.getTitle());
        // The text is limited to MAX_CONTENT_LINES with an end ellipsis only when images are
        // present. Without images the whole text shows.
        if (!TextUtils.isEmpty(announcement.getImgs())
                && com.pelrevel.library.utils.StringUtils.splitToList(announcement.getImgs(), ",").size() != 0) {
            if (!TextUtils.isEmpty(announcement.getAnnouncement())) {
                contentView.setText(announcement.getAnnouncement());
                contentView.setVisibility(View.VISIBLE);
                contentView.setMaxLines(MAX_CONTENT_LINES);
                contentView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                contentView.setVisibility(View.GONE);
            }
        } else {
            // On this path, visibility, line limit and ellipsis are not reset, so the text keeps
            // whatever the layout or an earlier bind with images set.
            contentView.setText(announcement.getAnnouncement());
        }

        if (!TextUtils.isEmpty(announcement.getCreatorId())) {
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(announcement.getCreatorId());
            // If the provider has no info for the creator, the account view keeps its previous
            // text and visibility.
            if (userInfo != null) {
                accountView.setText(userInfo.getName());
                accountView.setVisibility(View.VISIBLE);
            }
        } else {
            accountView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(announcement.getUpdateTime())) {
            timeView.setText(announcement.getUpdateTime());
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(announcement.getImgs())) {
            List<String> imgList = com.pelrevel.library.utils.StringUtils.splitToList(announcement.getImgs(), ",");
            // Made visible first, then hidden again below if the split yields no entries.
            imageContainer.setVisibility(View.VISIBLE);

            if (imgList.isEmpty()) {
                imageContainer.setVisibility(View.GONE);
            } else if (imgList.size() == 1) {
                layoutTwo.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                final List<String> finalImgList = imgList;
                com.bumptech.glide.Glide.with(context)
                        .asBitmap()
                        .load(imgList.get(0))
                        .into(new GridImageTarget(this, finalImgList));
            } else if (imgList.size() == 2) {
                oneImageLayout.setVisibility(View.GONE);
                layoutThree.setVisibility(View.GONE);
                // fitCenter keeps each image whole inside its view, and a failed load shows the
                // default image.
                com.bumptech.glide.Glide.with(context).load(imgList.get(0)).apply(new com.bumptech.glide.request.RequestOptions().fitCenter().error(R.mipmap.ic_default_image)).into(imageTwo1);
                com.bumptech.glide.Glide.with(context).load(imgList.get(1)).apply(new com.bumptech.glide.request.RequestOptions().fitCenter().error(R.mipmap.ic_default_image)).into(imageTwo2);

            } else {
                // Three or more URLs: only entries 0 to 2 are loaded, so five URLs still show
                // three images.
                oneImageLayout.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(context).load(imgList.get(0)).apply(new com.bumptech.glide.request.RequestOptions().fitCenter().error(R.mipmap.ic_default_image)).into(imageThree1);
                com.bumptech.glide.Glide.with(context).load(imgList.get(1)).apply(new com.bumptech.glide.request.RequestOptions().fitCenter().error(R.mipmap.ic_default_image)).into(imageThree2);
                com.bumptech.glide.Glide.with(context).load(imgList.get(2)).apply(new com.bumptech.glide.request.RequestOptions().fitCenter().error(R.mipmap.ic_default_image)).into(imageThree3);
            }
        } else {
            imageContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 宽高比超过 3:1 的图片裁剪为 cropRatio:1
     */
    Bitmap cropBitmap(Bitmap bitmap) {
        // Crops from the top-left corner. For example, 1200x300 has a ratio of 4, which is above
        // 3, so cut = 300 * 3 = 900 and the left 900x300 is kept. 300x1200 keeps the top 300x900.
        // 900x300, at exactly 3, is returned as is.
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int cut = 0;
        if (w > h) {
            if (((float) w / h) > 3) {
                cut = h * cropRatio;
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, cut, h);
            }

        } else if ((h > w) && (((float) h / w) > 3)) {
            cut = w * cropRatio;
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, cut);
        }
        return bitmap;
    }

    /**
     * Turns a count and a column number into a code: 1 if there are at least three full rows, 2 if
     * the remainder is exactly 2, 3 if the remainder equals the count, else -1. With column 3: 9
     * gives 1, 5 gives 2, 1 gives 3, 0 gives 3, 4 gives -1, 3 gives -1. A column of 0 throws
     * ArithmeticException.
     */
    final int calcImageLayout(int count, int column) {
        int single = count / column;
        if (single >= 3) {
            return 1;
        } else {
            int more = count % column;
            if (more < 3 && more > 1) {
                return 2;
            } else if (more == count) {
                return 3;
            } else {
                return -1;
            }
        }
    }
}

/*
 * Binds each saved favorite to a row whose layout is chosen by its numeric type: 0 is text with
 * emoji, 2 is an image, 4 is a video thumbnail with a play mark, and 5 is a contact card. Each of
 * these types shows its own section and hides the others with setGone. After the type-specific
 * part, every row gets a footer with the source user's name and the save time.
 */
package com.pelrevel.nim.module.mine.adapter;

import android.support.annotation.Nullable;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.StringUtils;

import java.util.List;

/**
 * Describe: 收藏Adapter
 */

public class FavoriteAdapter extends BaseQuickAdapter<FavoriteInfo, BaseViewHolder> {

    public FavoriteAdapter(@Nullable List<FavoriteInfo> favoriteInfoList) {
        super(R.layout.item_favorite, favoriteInfoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteInfo item) {
        if (item.getType() == 0) {
            //文字
            helper.setGone(R.id.layout_card, false);
            helper.setGone(R.id.layout_pic, false);
            helper.setGone(R.id.tv_content, true);
            // The content is handed to MoonUtil, which renders it into the text view with image
            // spans aligned to the text bottom.
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), helper.getView(R.id.tv_content), item.getContent(), ImageSpan.ALIGN_BOTTOM);
        } else if (item.getType() == 2) {
            //图片
            helper.setGone(R.id.layout_pic, true);
            helper.setGone(R.id.iv_play, false);
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.layout_card, false);
            Glide.with(mContext).load(item.getContent()).apply(new RequestOptions().error(R.mipmap.ic_default_image)).into((ImageView) helper.getView(R.id.iv_pic));
        } else if (item.getType() == 4) {
            //视频
            helper.setGone(R.id.layout_pic, true);
            helper.setGone(R.id.iv_play, true);
            helper.setGone(R.id.tv_content, false);
            helper.setGone(R.id.layout_card, false);
            // Video content is a comma-separated string, and its third field is used as the
            // thumbnail; "v.mp4,10,thumb.jpg" loads thumb.jpg.
            List<String> s = StringUtils.split(item.getContent(), ",");
            //显示视频缩略图
            if (s.size() > 2) {
                Glide.with(mContext).load(s.get(2)).apply(new RequestOptions().error(R.mipmap.ic_default_image)).into((ImageView) helper.getView(R.id.iv_pic));
            } else {
                // With fewer than three fields the image request is cleared, so a recycled row
                // does not keep another item's picture.
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_pic));
            }
        } else if (item.getType() == 5) {
            //名片
            helper.setGone(R.id.layout_card, true);
            helper.setGone(R.id.layout_pic, false);
            helper.setGone(R.id.tv_content, false);
            // Card content is JSON whose "data" object is passed to BusinessCardAttachment, which
            // supplies the avatar, the name and the card ID shown below.
            JSONObject object = JSON.parseObject(item.getContent()).getJSONObject("data");
            BusinessCardAttachment attachment = new BusinessCardAttachment();
            attachment.fromJson(object);
            Glide.with(mContext).load(attachment.getAvatar()).apply(new RequestOptions().error(R.mipmap.ic_default_portrait)).into((ImageView) helper.getView(R.id.iv_portrait));
            helper.setText(R.id.tv_name, attachment.getName());
            helper.setText(R.id.tv_id, "ID：" + attachment.getBusinessCardID());
        }
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getSource());
        // create_time is multiplied by 1000 to give milliseconds, and the long literal keeps that
        // product from overflowing int; for example, 1500 becomes 1500000. An unknown user leaves
        // the name empty, but the time is still shown.
        helper.setText(R.id.tv_from, (userInfo != null ? userInfo.getName() : "") + "  " + DateUtil.format(item.getCreate_time() * 1000L, false));
    }
}

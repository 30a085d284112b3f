/*
 * Fills one row per RedInInfo record with the user's name, receive time, coin amount, optional pin
 * icon and avatar, all taken directly from the record.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.nim.api.result.entity.RedInInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class RedInAdapter extends BaseQuickAdapter<RedInInfo, BaseViewHolder> {
    public RedInAdapter(@Nullable List<RedInInfo> data) {
        super(R.layout.item_red_packet_in_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedInInfo item) {
        helper.setText(R.id.tv_userName, item.getUserName());
        helper.setText(R.id.tv_time, item.getReceiveTime());
        // The amount is concatenated as it comes, with no formatting, and the coin suffix is added
        // after it.
        helper.setText(R.id.tv_amount, item.getMoney() + "金币");
        // Calling equals on the literal keeps a null sendType from throwing, so null falls into
        // the else branch. Rows are recycled, so both branches are needed: a value of "1" makes
        // the pin visible, and any other value removes it from layout (setGone with false means
        // GONE).
        if ("1".equals(item.getSendType())) {
            helper.setVisible(R.id.iv_pin, true);
        } else {
            helper.setGone(R.id.iv_pin, false);
        }
        // The avatar uses the same default portrait as placeholder and as error image, so a
        // missing or failed userPic still shows a picture.
        RoundedImageView rivAvatar = helper.getView(R.id.iv_avatar);
        com.bumptech.glide.Glide.with(mContext).load(item.getUserPic())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(rivAvatar);

    }
}

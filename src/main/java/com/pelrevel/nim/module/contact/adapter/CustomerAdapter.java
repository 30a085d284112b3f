/*
 * Binds the app's own customer UserInfo entities to rows that show a name, an avatar and an
 * online-state badge. The badge is chosen from the detail text that the NIM UI kit online-state
 * provider returns for the user id.
 */
package com.pelrevel.nim.module.contact.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.pelrevel.nim.api.result.entity.UserInfo;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class CustomerAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public CustomerAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_customer_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        helper.setText(R.id.tv_customer_name, item.getUserName());
        RoundedImageView ivPortrait = (RoundedImageView) helper.getView(R.id.iv_avatar);

        // centerCrop fills the rounded frame, and the default portrait shows while loading and
        // when the load fails.
        Glide.with(mContext).load(item.getUserPic())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait)
                )
                .into(ivPortrait);

        // With no provider registered, detail is the empty string, which the check below treats as
        // online.
        String detail = NimUIKitImpl.getOnlineStateContentProvider() == null ? "" : NimUIKitImpl
                .getOnlineStateContentProvider().getDetailDisplay(item.getUserId());
        // Only text that contains the fixed keyword gets the offline badge; any other text,
        // including empty, gets the online badge.
        if (detail.contains("离线")) {
            helper.setBackgroundRes(R.id.tv_online_state, R.drawable.ic_friend_unonline);
        } else {
            helper.setBackgroundRes(R.id.tv_online_state, R.drawable.ic_friend_online);
        }

    }
}

/*
 * Shows each selected contact as an avatar only. The contact id is looked up through the NIM UI
 * kit user-info provider, and Glide loads the avatar from that user info into the row's rounded
 * image.
 */
package com.pelrevel.nim.module.contact.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.jdwl2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 已选联系人adpter
 */
public class ContactSelectInfoAdapter extends BaseQuickAdapter<IContact, BaseViewHolder>  {

    /**
     * data may be null, and the list is handed straight to BaseQuickAdapter.
     */
    public ContactSelectInfoAdapter(@Nullable List<IContact> data) {
        super(R.layout.item_contact_select_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IContact item) {

        RoundedImageView ivPortrait = (RoundedImageView) helper.getView(R.id.iv_portrait);

        // The lookup can return null, for example for an id the provider doesn't know.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId());

        // A null user info loads an empty string instead of dereferencing null. centerCrop fills
        // the frame, and the default portrait covers both loading and failure.
        Glide.with(mContext).load(userInfo != null ? userInfo.getAvatar() : "")
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.ic_default_portrait)
                        .error(R.mipmap.ic_default_portrait)
                )
                .into(ivPortrait);


    }
}

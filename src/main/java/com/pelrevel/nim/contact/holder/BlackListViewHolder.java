/*
 * Binds one blacklisted-user row. TViewHolder asks getResId for the layout, then inflate looks up
 * the child views once, and refresh runs for each item. refresh fills the name and avatar and
 * gives new click listeners a reference to this holder.
 */
package com.pelrevel.nim.contact.holder;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.jdwl2.R;

public class BlackListViewHolder extends TViewHolder {

    private LinearLayout layoutView;
    private RoundedImageView portraitView;
    private TextView nameView;
    private Button deleteButton;

    /**
     * Holds the user from the latest refresh. It is replaced on every bind, so the listeners built
     * with this holder see the row's current user.
     */
    UserInfo userInfo;

    @Override
    protected int getResId() {
        return R.layout.item_black_list;
    }

    @Override
    protected void inflate() {
        layoutView = (LinearLayout) view.findViewById(R.id.layout);
        portraitView = (RoundedImageView) findView(R.id.iv_portrait);
        nameView = (TextView) findView(R.id.tv_name);
        deleteButton = (Button) findView(R.id.btn_del);
    }

    @Override
    protected void refresh(Object item) {
        // The item must be a NimUserInfo; any other type throws ClassCastException here.
        userInfo = (NimUserInfo) item;

        nameView.setText(UserInfoHelper.getUserDisplayName(userInfo.getAccount()));

        UserInfo u = NimUIKit.getUserInfoProvider().getUserInfo(userInfo.getAccount());
        // When the UIKit provider has no record for the account, the avatar is an empty string.
        // The error option then sets the default portrait for a failed load.
        String avatar = u != null ? u.getAvatar() : "";
        com.bumptech.glide.Glide.with(context).load(avatar).apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(portraitView);

        // A View keeps one click listener, so each refresh replaces the listeners from the
        // previous bind.
        view.setOnClickListener(new ItemClickListener(this));

        deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    protected final com.pelrevel.nim.module.contact.adapter.ContactAdapter getAdapter() {
        return (com.pelrevel.nim.module.contact.adapter.ContactAdapter) adapter;
    }
}

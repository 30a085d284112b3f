/*
 * Extends the UIKit contact row, after the base class has bound it, with an online-state badge, a
 * gender icon and a level image. These show only for contacts of type 1. Online text comes from
 * the UIKit online-state provider. Gender and the extension JSON come from the user info provider.
 * Gson parses the extension, and Glide loads its level image URL with a CreateTeamRequestCallback
 * listener. Any other contact type hides all three views.
 */
package com.pelrevel.nim.contact.holder;

import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.entity.ExtensionInfo;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelrevel.nim.jdwl2.R;

import com.google.gson.Gson;

public class ContactStateHolder extends ContactHolder {

    @Override
    public void refresh(ContactDataAdapter adapter, int position, ContactItem item) {
        // The base class binds the common row first; state, ivSex and ivLeavel used below are
        // inherited from it.
        super.refresh(adapter, position, item);

        IContact contact = item.getContact();
        if (contact.getContactType() == 1 && NimUIKitImpl.enableOnlineState()) {
            String simpleDisplay = NimUIKitImpl.getOnlineStateContentProvider().getSimpleDisplay(contact.getContactId());
            // Empty display text hides the badge instead of showing a misleading icon.
            if (TextUtils.isEmpty(simpleDisplay)) {
                state.setVisibility(View.GONE);
            } else {
                state.setVisibility(View.VISIBLE);
                // The icon depends only on whether the text contains this fixed substring. With
                // the substring, ic_friend_unonline is used; any other non-empty text gets
                // ic_friend_online.
                if (simpleDisplay.contains("离线")) {
                    state.setBackgroundResource(R.drawable.ic_friend_unonline);
                } else {
                    state.setBackgroundResource(R.drawable.ic_friend_online);
                }
            }
        } else {
            state.setVisibility(View.GONE);
        }
        if (contact.getContactType() == 1) {
            ivSex.setVisibility(View.VISIBLE);
            NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(contact.getContactId());
            // A missing user record or any gender other than FEMALE falls back to the man icon.
            if (userInfo != null && userInfo.getGenderEnum() == GenderEnum.FEMALE) {
                ivSex.setImageResource(R.mipmap.icon_woman);
            } else {
                ivSex.setImageResource(R.mipmap.icon_man);
            }
            ivLeavel.setVisibility(View.VISIBLE);
            // Rows are recycled. Clearing the pending Glide request and the drawable first stops a
            // previous contact's badge, or a load still running, from showing on this row.
            com.bumptech.glide.Glide.with(context).clear(ivLeavel);
            ivLeavel.setImageDrawable(null);
            if (userInfo == null) {
                // Without user info, the level view stays visible but empty.
                return;
            }
            String extension = userInfo.getExtension();
            if (!TextUtils.isEmpty(extension)) {
                Gson gson = new Gson();
                // Malformed extension JSON makes fromJson throw JsonSyntaxException, which is not
                // caught here.
                ExtensionInfo extensionInfo = gson.fromJson(extension, ExtensionInfo.class);
                if (extensionInfo != null && !TextUtils.isEmpty(extensionInfo.getLvlImg())) {//用户等级
                    // Grey colour placeholder and error images keep the badge area filled while
                    // loading or on failure.
                    com.bumptech.glide.Glide.with(context).load(extensionInfo.getLvlImg()).listener(new CreateTeamRequestCallback(this)).apply(new com.bumptech.glide.request.RequestOptions().fitCenter().placeholder(R.color.split_line_grey_color_d9d9d9).error(R.color.split_line_grey_color_d9d9d9)).into(ivLeavel);
                }
            }
        } else {
            ivSex.setVisibility(View.GONE);
            ivLeavel.setVisibility(View.GONE);
        }

    }
}

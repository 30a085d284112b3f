/*
 * Shows who received a share of a red packet, how much and when. For each record it looks up the
 * receiver's profile through NimUIKit by receiveId. That profile supplies the avatar and, with the
 * contact alias for friends, the display name. The amount goes through MoneyFormatter before the
 * coin suffix is added.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.api.result.entity.RedPackRecordInfo;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.utils.MoneyFormatter;

import java.util.List;

public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPackRecordInfo, BaseViewHolder> {
    public RedPacketDetailAdapter(@Nullable List<RedPackRecordInfo> data) {
        super(R.layout.item_red_packet_detail_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPackRecordInfo item) {
        // The provider can return null for an unknown account. Every later use of userInfo checks
        // for null and uses an empty string instead.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getReceiveId());
        com.bumptech.glide.Glide.with(mContext).load(userInfo == null ? "" : userInfo.getAvatar())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into((ImageView) holder.getView(R.id.iv_avatar));
        FriendService friendService = NIMClient.getService(FriendService.class);
        // Friendship is checked on every bind through the NIM FriendService. Only friends can have
        // an alias shown.
        boolean isFriend = friendService.isMyFriend(item.getReceiveId());
        if (isFriend) {
            // For a friend the name comes from the first of these that is available: a non-empty
            // alias, then the profile name, then an empty string. For example, an empty alias and
            // a profile named "Ann" give "Ann".
            String alias = NimUIKit.getContactProvider().getAlias(item.getReceiveId());
            String name = "";
            if (!TextUtils.isEmpty(alias)) {
                name = alias;
            } else if (userInfo != null) {
                name = userInfo.getName();
            }
            holder.setText(R.id.tv_name, name);
        } else {
            // A non-friend never shows an alias. It gets the profile name, or an empty string when
            // no profile was found.
            holder.setText(R.id.tv_name, userInfo == null ? "" : userInfo.getName());
        }
        holder.setText(R.id.tv_time, item.getReceiveTime());
        // Unlike the in and out lists, the amount here is passed through MoneyFormatter before the
        // coin suffix is appended.
        holder.setText(R.id.tv_msg, MoneyFormatter.format(item.getMoney()) + "金币");
    }
}

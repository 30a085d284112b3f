/*
 * Binds forward targets, given as ids, to rows with a name and an avatar. For P2P the data comes
 * from NimUIKit's user provider, for any other session type from its team provider. The one
 * session type applies to the whole list.
 */
package com.pelrevel.nim.dialog.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

/**
 * The targets of a forward to several chats: each user's (P2P) or team's avatar and name; an
 * unknown target shows its id and the default picture.
 */
public class ForwardMoreDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Fixed for every row: P2P treats each id as a user account, and any other type treats each id
     * as a team id.
     */
    private final SessionTypeEnum sessionType;

    public ForwardMoreDialogAdapter(SessionTypeEnum sessionType, List<String> targets) {
        super(R.layout.item_dialog_forward_more, targets);
        this.sessionType = sessionType;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The name starts as the raw id and the avatar as empty, so a target the provider does not
        // know shows its id and the default picture.
        String name = item;
        String avatar = "";
        int defaultIcon = R.mipmap.ic_default_portrait;
        if (sessionType == SessionTypeEnum.P2P) {
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(item);
            if (user != null) {
                name = user.getName();
                avatar = user.getAvatar();
            }
        } else {
            // Any non-P2P type switches the fallback picture to the group icon, even when the team
            // is found.
            defaultIcon = R.mipmap.ic_default_group;
            Team team = NimUIKit.getTeamProvider().getTeamById(item);
            if (team != null) {
                name = team.getName();
                avatar = team.getIcon();
            }
        }
        helper.setText(R.id.tv_name, name);
        ImageView avatarView = helper.getView(R.id.iv_portrait);
        // The same defaultIcon serves as placeholder and error image, so the row shows the default
        // portrait or group picture until the avatar loads, and keeps it if the load fails.
        Glide.with(mContext).load(avatar)
                .apply(new RequestOptions().centerCrop().placeholder(defaultIcon).error(defaultIcon))
                .into(avatarView);
    }
}

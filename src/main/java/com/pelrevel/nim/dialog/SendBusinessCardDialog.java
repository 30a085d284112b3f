/*
 * Centered confirmation dialog for sending a business card into a chat session. initView wires
 * cancel and confirm to listener objects built with this dialog and keeps the edit field in a
 * package-visible field. show records the card type, target id and listener. It then uses
 * NimUIKit's user or team provider to look up the session's avatar and display name, and the
 * target's name for the card label.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.dialog.BaseCenterDialog;
import com.pelrevel.nim.jdwl2.R;

/**
 * 确认发送名片
 */

public class SendBusinessCardDialog extends BaseCenterDialog {
    public interface OnCardSendListener {
        void onCardSent(int cardType, String targetId, String userName);

    }

    String targetId;

    /**
     * In show, a value of 1 means a personal card; any other value is treated as a group card.
     */
    int cardType;
    private TextView typeView;
    OnCardSendListener listener;
    private TextView nameView;
    private RoundedImageView avatarView;
    EditText contentEdit;

    public SendBusinessCardDialog(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        avatarView = (RoundedImageView) contentView.findViewById(R.id.iv_portrait);
        nameView = (TextView) contentView.findViewById(R.id.tv_name);
        typeView = (TextView) contentView.findViewById(R.id.tv_type);
        contentEdit = contentView.findViewById(R.id.et_content);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new BusinessCardCancelClickListener(this));
        contentView.findViewById(R.id.tv_sure).setOnClickListener(new BusinessCardSureClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_send_businesscard;
    }

    /**
     * Needs initView to have run first. sessionId is reused as the display name: it starts as the
     * raw id and is replaced only when the user or team is found.
     */
    public void show(String sessionId, SessionTypeEnum sessionType, String targetId, int cardType, OnCardSendListener listener) {
        this.targetId = targetId;
        this.cardType = cardType;
        this.listener = listener;

        int defaultAvatarResId = R.mipmap.ic_default_portrait;
        String portraint = "";
        // Any session type other than P2P is looked up as a team.
        if (sessionType == SessionTypeEnum.P2P) {
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(sessionId);
            if (user != null) {
                portraint = user.getAvatar();
                sessionId = UserInfoHelper.getUserTitleName(sessionId, sessionType);
            }
            defaultAvatarResId = R.mipmap.ic_default_portrait;
        } else {
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
            if (team != null) {
                portraint = team.getIcon();
                sessionId = team.getName();
            }
            defaultAvatarResId = R.mipmap.ic_default_group;
        }
        // Placeholder and error image both use defaultAvatarResId, which is the personal or group
        // default chosen above.
        com.bumptech.glide.Glide.with(context).load(portraint)
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                        .placeholder(defaultAvatarResId)
                        .error(defaultAvatarResId))
                .into(avatarView);

        nameView.setText(sessionId);
        // Example: cardType 2 with a team id the provider does not find shows "[群聊名片]" followed by
        // the raw id.
        if (cardType == 1) {
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(this.targetId);
            typeView.setText("[个人名片]" + (user == null ? this.targetId : user.getName()));
        } else {
            Team team = NimUIKit.getTeamProvider().getTeamById(this.targetId);
            typeView.setText("[群聊名片]" + (team == null ? this.targetId : team.getName()));
        }

    }


}

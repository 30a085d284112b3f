/*
 * Shows a confirmation before content is forwarded to one conversation. It has a header with the
 * target's avatar and name, a one-line preview of the content, and a text box for an extra note.
 * After initView has built the views, the caller uses showMessage for one message or showMessages
 * for a list. Either method stores the callback and fills in the header and the preview. The
 * preview source is picked in a fixed order: favorite entry, then SubNumInfo, then ArticleInfo,
 * then the message or messages. Confirm dismisses the dialog and hands the typed note to the
 * callback, while cancel only dismisses.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.ArticleInfo;
import com.pelrevel.nim.api.result.entity.FavoriteInfo;
import com.pelrevel.nim.api.result.entity.SubNumInfo;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.nim.session.extension.BusinessCardAttachment;
import com.pelrevel.nim.nim.session.extension.RedPacketAttachment;
import com.pelrevel.nim.nim.session.extension.StickerAttachment;

import java.util.List;

public class ForwardDialog extends BaseDialog {
    private RoundedImageView avatarView;
    private ImageView picView;
    private TextView nameView;
    private TextView typeView;
    EditText inputView;
    /**
     * Set by the show methods; confirm checks it for null, so a dialog shown without one just
     * closes.
     */
    ForwardCallback callback;

    public interface ForwardCallback {
        void onForward(String input);
    }

    public ForwardDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_forward;
    }

    @Override
    public void initView(View contentView) {
        avatarView = contentView.findViewById(R.id.iv_portrait);
        nameView = contentView.findViewById(R.id.tv_name);
        typeView = contentView.findViewById(R.id.tv_type);
        inputView = contentView.findViewById(R.id.et_content);
        picView = contentView.findViewById(R.id.iv_pic);

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before invoking the callback; the note is read as plain text and may
                // be empty.
                dismiss();
                if (callback != null) {
                    callback.onForward(inputView.getText().toString());
                }
            }
        });
    }

    /**
     * Every argument except message may be null, and message is read only when info, subNumInfo
     * and articleInfo are all null.
     */
    public void showMessage(String sessionKey, SessionTypeEnum sessionTypeEnum, FavoriteInfo info, IMMessage message, SubNumInfo subNumInfo, ArticleInfo articleInfo, ForwardCallback cb) {
        this.callback = cb;
        String userName = sessionKey;
        String userLogo = "";
        int defaultIcon = R.mipmap.ic_default_portrait;
        // Any session type other than P2P is treated as a team. If the provider has no record,
        // sessionKey itself stays as the shown name and the logo stays unset.
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(sessionKey);
            if (user != null) {
                userLogo = user.getAvatar();
                userName = UserInfoHelper.getUserTitleName(sessionKey, sessionTypeEnum);
            }
        } else {
            defaultIcon = R.mipmap.ic_default_group;
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionKey);
            if (team != null) {
                userLogo = team.getIcon();
                userName = team.getName();
            }
        }
        // defaultIcon is both the placeholder and the error image, so the portrait or group
        // default appears whenever the logo can't be loaded.
        Glide.with(mContext).load(userLogo).apply(new RequestOptions().centerCrop().placeholder(defaultIcon).error(defaultIcon)).into(avatarView);
        nameView.setText(userName);
        // Favorite type 0 shows the favorite's own content, 2 the image label, 5 the card label
        // and 4 the video label. Any other type value leaves typeView and picView as they were.
        if (info != null){
            if (info.getType() == 0){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText(info.getContent());
            }else if(info.getType() == 2){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[图片]");
            }
            if (info.getType() == 5){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[名片]");
            }
            if (info.getType() == 4){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[视频]");
            }
        }else if(subNumInfo != null){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[名片]");
        }else if(articleInfo != null){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[链接]");
        }else if(message.getMsgType() == MsgTypeEnum.text){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText(message.getContent());
        }else if(message.getMsgType() == MsgTypeEnum.image){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[图片]");
        }else if(message.getMsgType() == MsgTypeEnum.video){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[视频]");
        }else {
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText(attachmentLabel(message.getAttachment()));
        }
    }
    /**
     * List variant of showMessage, with the same header and the same favorite, card and link
     * handling.
     */
    public void showMessages(String sessionKey, SessionTypeEnum sessionTypeEnum, FavoriteInfo info, List<IMMessage> messages, SubNumInfo subNumInfo, ArticleInfo articleInfo, ForwardCallback cb) {
        this.callback = cb;
        String userName = sessionKey;
        String userLogo = "";
        int defaultIcon = R.mipmap.ic_default_portrait;
        if (sessionTypeEnum == SessionTypeEnum.P2P) {
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(sessionKey);
            if (user != null) {
                userLogo = user.getAvatar();
                userName = UserInfoHelper.getUserTitleName(sessionKey, sessionTypeEnum);
            }
        } else {
            defaultIcon = R.mipmap.ic_default_group;
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionKey);
            if (team != null) {
                userLogo = team.getIcon();
                userName = team.getName();
            }
        }
        Glide.with(mContext).load(userLogo).apply(new RequestOptions().centerCrop().placeholder(defaultIcon).error(defaultIcon)).into(avatarView);
        nameView.setText(userName);
        if (info != null){
            if (info.getType() == 0){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText(info.getContent());
            }else if(info.getType() == 2){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[图片]");
            }
            if (info.getType() == 5){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[名片]");
            }
            if (info.getType() == 4){
                typeView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                typeView.setText("[视频]");
            }
        }else if(subNumInfo != null){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[名片]");
        }else if(articleInfo != null){
            typeView.setVisibility(View.VISIBLE);
            picView.setVisibility(View.GONE);
            typeView.setText("[链接]");
        }else {
            // Each pass overwrites typeView, so the preview describes only the last message. For
            // example, for a text "hi" followed by an image it shows the image label. An empty
            // list leaves the preview untouched.
            for (int i = 0; i < messages.size(); i++){
                final IMMessage message = messages.get(i);
                if (message.getMsgType() == MsgTypeEnum.text){
                    typeView.setVisibility(View.VISIBLE);
                    picView.setVisibility(View.GONE);
                    typeView.setText(message.getContent());
                }else if(message.getMsgType() == MsgTypeEnum.image){
                    typeView.setVisibility(View.VISIBLE);
                    picView.setVisibility(View.GONE);
                    typeView.setText("[图片]");
                }else if(message.getMsgType() == MsgTypeEnum.video){
                    typeView.setVisibility(View.VISIBLE);
                    picView.setVisibility(View.GONE);
                    typeView.setText("[视频]");
                }else {
                    typeView.setVisibility(View.VISIBLE);
                    picView.setVisibility(View.GONE);
                    typeView.setText(attachmentLabel(message.getAttachment()));
                }
            }

        }
    }
    /**
     * Picks a label by instanceof, checking business card, then sticker, then red packet. Anything
     * else, null included, gets the unknown label.
     */
    private String attachmentLabel(MsgAttachment attachment){
        if (attachment instanceof BusinessCardAttachment){
            return "[名片]";
        }else if (attachment instanceof StickerAttachment){
            return "[表情]";
        }else if (attachment instanceof RedPacketAttachment){
            return "[红包]";
        }
        return "[未知]";
    }
}

/*
 * Binds the recent-conversation list. Each RecentContact row gets an avatar and fallback icon
 * chosen by session type, a title, a digest, an unread badge, a send-status icon, a friendly time,
 * and swipe buttons for delete and pin/unpin. getDigest builds the digests, and buildDigest adds
 * the sender name and @ alert for team sessions. An optional RecentContactsCallback can supply tip
 * and attachment digests before the UI kit's default is used. Button, swipe and row clicks are
 * handled by separate listener objects that each receive this adapter, and ConversationListener is
 * the interface for events going out to the host.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.library.widget.MsgView;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.swipemenu.SwipeMenuLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelrevel.library.utils.DateUtil;
import com.pelrevel.library.utils.UnreadBadgeHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */

public class ConversationAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TOP = 1;
    public static final int TYPE_UNREAD = 2;
    public static final int TYPE_MUTED = 3;
    /**
     * Source-retention marker: it is discarded at compile time and adds no runtime checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType{}
    // 最近联系人的回调
    private RecentContactsCallback callback;
    /**
     * Package-private, so the click helper classes in this package can reach it through the
     * adapter reference.
     */
    ConversationListener listener;

    public ConversationAdapter(@Nullable List<RecentContact> data) {
        super(R.layout.item_conversation, data);
    }

    // 群消息摘要，前面加上发送者名称
    private String buildDigest(RecentContact recent) {
        String message = getDigest(recent);

        String fromAccount = recent.getFromAccount();
        // Example: sender display name X with digest "hi" becomes "X: hi"; notification messages
        // and rows with no sender account keep the plain digest.
        if (!TextUtils.isEmpty(fromAccount) && !(recent.getAttachment() instanceof NotificationAttachment)) {
            message = getDisplayName(recent.getContactId(), fromAccount) + ": " + message;

            // 没有未读消息时清除@标记，否则在摘要中加上@提示
            if (TeamMemberAitHelper.hasAitExtension(recent)) {
                // Binding has a side effect here: with nothing unread, the @ mark is cleared on
                // the contact itself; with unread messages, the text is wrapped by
                // getAitAlertString instead.
                if (recent.getUnreadCount() == 0) {
                    TeamMemberAitHelper.clearRecentContactAited(recent);
                } else {
                    message = TeamMemberAitHelper.getAitAlertString(message);
                }
            }
        }

        return message;
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {

        RoundedImageView imageView = helper.getView(R.id.iv_portrait);
        MsgView msgView = helper.getView(R.id.msg);
        ImageView ivStatus = helper.getView(R.id.iv_status);
        TextView tvContent = helper.getView(R.id.tv_content);
        Button btnDel = helper.getView(R.id.btn_del);
        Button btnCancelTop = helper.getView(R.id.btn_cancel_top);
        Button btnTop = helper.getView(R.id.btn_top);
        String icon = "";
        String msg = "";
        // Personal portrait by default; switched to the group icon for team sessions and used as
        // both the placeholder and the error image.
        int defaultIcon = R.mipmap.ic_default_portrait;;
        // Only P2P and Team sessions fill icon and msg; other session types keep the empty
        // strings.
        if(item.getSessionType() == SessionTypeEnum.P2P){
            UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getContactId());
            if(userInfo != null)
                icon = userInfo.getAvatar();
            // P2P digests get no sender prefix, unlike team digests built by buildDigest.
            msg = getDigest(item);
        }else if(item.getSessionType() == SessionTypeEnum.Team){
            Team team = NimUIKit.getTeamProvider().getTeamById(item.getContactId());
            if(team != null)
                icon = team.getIcon();
            defaultIcon = R.mipmap.ic_default_group;
            msg = buildDigest(item);
        }

        Glide.with(mContext).load(icon).apply(new RequestOptions().centerCrop().placeholder(defaultIcon).error(defaultIcon)).into(imageView);
        helper.setText(R.id.tv_name, UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType()));

        MoonUtil.identifyRecentVHFaceExpressionAndTags(mContext, tvContent, msg, -1, 0.45f);
        UnreadBadgeHelper.show(msgView, item.getUnreadCount());
        MsgStatusEnum status = item.getMsgStatus();
        switch (status){
            case fail:
                ivStatus.setImageResource(R.mipmap.ic_msg_fail);
                ivStatus.setVisibility(View.VISIBLE);
                break;
            case sending:
                ivStatus.setImageResource(R.mipmap.ic_sending);
                ivStatus.setVisibility(View.VISIBLE);
                break;
            case success:
                // Hidden first, so the icon stays gone unless an outgoing P2P message is found
                // below.
                ivStatus.setVisibility(View.GONE);
                if(item.getSessionType() == SessionTypeEnum.P2P){
                    List<String> uuids = new ArrayList<>(1);
                    uuids.add(item.getRecentMessageId());
                    // Synchronous lookup of the latest message by its uuid to learn its direction
                    // and remote-read state; team sessions skip this step.
                    List<IMMessage> msgs =
                            NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                    if (msgs != null && msgs.size() > 0) {
                        IMMessage msg1 = msgs.get(0);
                        // Only outgoing messages show a read or sent tick; incoming ones leave the
                        // icon hidden.
                        if (!TextUtils.isEmpty(msg1.getUuid()) && msg1.getDirect() == MsgDirectionEnum.Out) {
                            if(msg1.isRemoteRead()){
                                ivStatus.setImageResource(R.mipmap.ic_msg_read);
                            }else {
                                ivStatus.setImageResource(R.mipmap.ic_msg_send);
                            }
                            ivStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            default:
                ivStatus.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, DateUtil.getFriendlyTime(item.getTime(), false));

        // width sizes the delete button; widthTop uses swip_item_width_big for pinned rows and the
        // normal width otherwise.
        float width = mContext.getResources().getDimension(R.dimen.swip_item_width_normal);
        float widthTop;
        // 置顶标记
        if (CommonUtil.isTagSet(item, 1L)) {
            helper.setGone(R.id.btn_top, false);
            helper.setGone(R.id.btn_cancel_top, true);
            helper.setBackgroundRes(R.id.layout_bg, R.color.windowBackground);
            widthTop = mContext.getResources().getDimension(R.dimen.swip_item_width_big);
            // From here on, btnTop refers to the visible cancel-pin button, so the swipe and
            // delete listeners below work with whichever pin button is shown.
            btnTop = btnCancelTop;
        } else {
            helper.setGone(R.id.btn_top, true);
            helper.setGone(R.id.btn_cancel_top, false);
            helper.setBackgroundRes(R.id.layout_bg, R.color.white);
            widthTop = mContext.getResources().getDimension(R.dimen.swip_item_width_normal);
        }

        // Requires the row's root view to be a SwipeMenuLayout; any other root layout throws
        // ClassCastException here.
        SwipeMenuLayout swipeLayout = (SwipeMenuLayout)helper.getConvertView();
        // New listeners are attached on every bind, so each one holds the current holder, buttons
        // and widths.
        swipeLayout.setOnSwipeStatus(new SwipeStatusListener(this, btnDel, btnTop, width, widthTop));
        helper.setOnClickListener(R.id.btn_del, new DeleteClickListener(this, btnDel, helper, btnTop, width, widthTop));
        helper.setOnClickListener(R.id.btn_top, new TopClickListener(this, helper));
        helper.setOnClickListener(R.id.btn_cancel_top, new CancelTopClickListener(this, helper));
        helper.setOnClickListener(R.id.layout_item, new ItemClickListener(this, helper));

        // The last row shows line2 instead of line1, which gives it a different bottom separator.
        if(helper.getLayoutPosition() == getItemCount() - 1){
            helper.setGone(R.id.line1, false);
            helper.setGone(R.id.line2, true);
        }else {
            helper.setGone(R.id.line1, true);
            helper.setGone(R.id.line2, false);
        }
    }

    /**
     * 消息摘要
     */
    private String getDigest(RecentContact recent){
        String content = null;
        // Priority: text messages return their content as is. Tip and attachment messages try the
        // callback first and fall back to the UI kit default when the callback is not set or
        // returns null. A non-text, non-tip message with no attachment yields "[未知]".
        if (recent.getMsgType() == MsgTypeEnum.text) {   //纯文本消息 显示文本内容
            content = recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            if (getCallback() != null) {
                content = getCallback().getDigestOfTipMsg(recent);
            }
            if (content == null) {
                content = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
            }
        }  else {   //自定义消息
            if (recent.getAttachment() != null) {
                if (getCallback() != null) {
                    content = getCallback().getDigestOfAttachment(recent, recent.getAttachment());
                }
                if (content == null) {
                    content = NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
                }
            } else {
                content = "[未知]";
            }
        }
        return content;
    }

    /**
     * 获取群中昵称
     */
    private String getDisplayName(String teamId, String account) {
        return TeamHelper.getDisplayNameWithoutMe(teamId, account);
    }


    public void setListener(ConversationListener listener) {
        this.listener = listener;
    }

    public interface ConversationListener{
        void onPortraitLongClick(RecentContact recent);

        void onItemClick(int position);
    }
}

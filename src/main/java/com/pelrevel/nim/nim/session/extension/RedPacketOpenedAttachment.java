/*
 * Records that one account opened another's red packet and turns that record into a sentence for
 * the chat. obtain fills the four fields for sending, and parseData and packData move them through
 * the JSON under type code RED_PACKET_OPENED. getDesc compares both accounts with the logged-in
 * one and names the others through displayName, which asks the SDK's team service and then its
 * user service.
 */
package com.pelrevel.nim.nim.session.extension;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelrevel.nim.util.AccountManager;

/**
 * The notice that a red packet was opened: who sent it (sendAccount), who opened it (openAccount), its id and
 * whether that was its last share (isRpDone).
 */
public class RedPacketOpenedAttachment extends CustomAttachment {
    private String sendAccount;
    private String openAccount;
    private String redPacketId;
    private boolean isRpDone;

    /**
     * Package-private so the parser can create an empty instance; other code builds one through
     * obtain.
     */
    RedPacketOpenedAttachment() {
        super(CustomAttachmentType.RED_PACKET_OPENED);
    }

    public static RedPacketOpenedAttachment obtain(String sendAccount, String openAccount, String redPacketId,
                                                   boolean isRpDone) {
        RedPacketOpenedAttachment attachment = new RedPacketOpenedAttachment();
        attachment.sendAccount = sendAccount;
        attachment.openAccount = openAccount;
        attachment.redPacketId = redPacketId;
        attachment.isRpDone = isRpDone;
        return attachment;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    /** The notice as the logged-in user reads it in the session (targetId: the account or team id). */
    public String getDesc(SessionTypeEnum sessionType, String targetId) {
        String me = AccountManager.getAccount();
        // TextUtils.equals treats two nulls as equal, so a null current account matches a null
        // account from the JSON.
        boolean iSent = TextUtils.equals(me, sendAccount);
        boolean iOpened = TextUtils.equals(me, openAccount);
        // The combined case must be tested first or the iOpened branch would catch it. For
        // example, with me = "a", sendAccount = "a" and openAccount = "b", only iSent holds, and
        // the third branch names b.
        if (iSent && iOpened) {
            return "你领取了自己的红包";
        }
        if (iOpened) {
            return "你领取了" + displayName(sessionType, targetId, sendAccount) + "的红包";
        }
        if (iSent) {
            return displayName(sessionType, targetId, openAccount) + "领取了你的红包";
        }
        return displayName(sessionType, targetId, openAccount) + "领取了"
                + displayName(sessionType, targetId, sendAccount) + "的红包";
    }

    /** The team nick in a team, else the user's name, else the account. */
    private static String displayName(SessionTypeEnum sessionType, String targetId, String account) {
        if (sessionType == SessionTypeEnum.Team) {
            // In a team session targetId is the team id; a member with an empty team nick falls
            // through to the user lookup.
            TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(targetId, account);
            if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
                return member.getTeamNick();
            }
        }
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        // Without user info, or with an empty name, the raw account string is shown.
        return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : account;
    }

    @Override
    protected void parseData(JSONObject data) {
        sendAccount = data.getString("sendAccount");
        openAccount = data.getString("openAccount");
        redPacketId = data.getString("redPacketId");
        // A missing isRpDone reads as false.
        isRpDone = data.getBooleanValue("isRpDone");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("sendAccount", sendAccount);
        data.put("openAccount", openAccount);
        data.put("redPacketId", redPacketId);
        data.put("isRpDone", isRpDone);
        return data;
    }
}

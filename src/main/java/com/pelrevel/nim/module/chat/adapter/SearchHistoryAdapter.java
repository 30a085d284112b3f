/*
 * Lists messages that match a search. Each row shows the sender's avatar, the send time, a sender
 * name chosen by session type, and the content with the current keyword highlighted. The keyword
 * is set through setKeyword and read during each bind. A divider pair is toggled so that the last
 * message row looks different from the others.
 */
package com.pelrevel.nim.module.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolder> {

    /**
     * Read by convert for highlighting. setKeyword only stores it and redraws nothing, so callers
     * must refresh the list for rows already shown to pick up a new keyword.
     */
    private String keyword;

    public SearchHistoryAdapter(@Nullable List<IMMessage> data) {
        super(R.layout.item_search_history, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessage item) {
        // The sender profile may be null. In that case an empty string is loaded and the default
        // portrait shows.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(item.getFromAccount());
        RoundedImageView ivPortrait = helper.getView(R.id.iv_portrait);
        TextView tvMsg = helper.getView(R.id.tv_msg);
        com.bumptech.glide.Glide.with(mContext).load(userInfo == null ? "" : userInfo.getAvatar())
                .apply(new com.bumptech.glide.request.RequestOptions().centerCrop().placeholder(R.mipmap.ic_default_portrait).error(R.mipmap.ic_default_portrait)).into(ivPortrait);
        helper.setText(R.id.tv_time, TimeUtil.getTimeShowString(item.getTime(), true));
        // In a team session the name is the sender's name within that team, looked up by session
        // id and account. In any other session type it is the user's general display name.
        if (item.getSessionType() == SessionTypeEnum.Team) {
            helper.setText(R.id.tv_name, TeamHelper.getTeamMemberName(item.getSessionId(), item.getFromAccount()));
        } else {
            helper.setText(R.id.tv_name, UserInfoHelper.getUserDisplayName(item.getFromAccount()));
        }
        // Renders emoji, tags and the keyword in the message content, tinting keyword matches with
        // app_color. Item content and keyword are passed through unchanged.
        MoonUtil.identifyFaceExpressionAndTagsAndKeyword(mContext, tvMsg, item.getContent(), 0, 0.45f, keyword, mContext.getResources().getColor(R.color.app_color));

        // The load-more footer takes a slot in getItemCount, so it is subtracted to find the last
        // message row. For example, 5 messages plus a footer give a count of 6, and the last
        // message is at position 6-1-1 = 4.
        if(helper.getLayoutPosition() == getItemCount()-1-getLoadMoreViewCount())
        {
            // The last row shows line2 and hides line1. Every other row does the reverse, which
            // resets recycled views.
            helper.setGone(R.id.line2,true);
            helper.setGone(R.id.line1,false);
        }
        else {
            helper.setGone(R.id.line1,true);
            helper.setGone(R.id.line2,false);
        }
    }
}

// Stand-in for the IM UIKit (com.netease.nim.uikit): a round avatar loaded from a user's or a team's info.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pelrevel.nim.jdwl2.R;

public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        load(info == null ? null : info.getAvatar());
    }

    public void loadTeamIcon(Team team) {
        load(team == null ? null : team.getIcon());
    }

    private void load(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(R.drawable.nim_avatar_default);
            return;
        }
        Glide.with(getContext()).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default))
                .into(this);
    }
}

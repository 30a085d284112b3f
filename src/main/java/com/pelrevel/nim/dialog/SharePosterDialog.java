/*
 * Bottom dialog that shows a user's invitation poster and invite code, with save and share
 * actions. onBindView wires cancel to dismiss and hands the save, Weibo, WeChat and QQ clicks to
 * separate listener classes, each given this dialog. bindPoster then sizes the poster area, loads
 * the poster image and reveals only the share targets that the entity enables. bindPoster uses
 * views from onBindView, so it must be called after binding.
 */
package com.pelrevel.nim.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.dialog.BaseBottomDialog;
import com.pelrevel.nim.api.result.entity.UserPosterEntity;
import com.pelrevel.nim.jdwl2.R;

public class SharePosterDialog extends BaseBottomDialog {

    private TextView contentView;
    private TextView cancelView;
    private ImageView bgView;
    private TextView saveView;

    private TextView qqView;
    private TextView wechatView;
    private TextView weiboView;
    private TextView shareView;

    View frameLayout;

    OnShareListener listener;

    public SharePosterDialog(Context context) {
        super(context);
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindView(View view) {
        contentView = view.findViewById(R.id.tv_content);
        cancelView = view.findViewById(R.id.tv_cancel);
        bgView = view.findViewById(R.id.iv_bg);
        saveView = view.findViewById(R.id.tv_save);

        qqView = view.findViewById(R.id.tv_qq);
        wechatView = view.findViewById(R.id.tv_wechat);
        weiboView = view.findViewById(R.id.tv_xinlang);
        shareView = view.findViewById(R.id.tv_share);

        frameLayout = view.findViewById(R.id.frameLayout);

        cancelView.setOnClickListener(v -> onDismissDialog());
        saveView.setOnClickListener(new ShareSaveClickListener(this));

        weiboView.setOnClickListener(new ShareWeiboClickListener(this));

        wechatView.setOnClickListener(new ShareWechatClickListener(this));

        qqView.setOnClickListener(new ShareQqClickListener(this));
    }

    /**
     * The invite code is written before the null check, so it is shown even when there is no
     * poster entity to bind.
     */
    public void bindPoster(UserPosterEntity entity, String cinviteCode) {

        contentView.setText("您的邀请码\n" + cinviteCode);

        if (entity == null) {
            return;
        }

        // The cast assumes frameLayout sits inside a LinearLayout; any other parent's params would
        // throw ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        // The poster area gets 60% of the screen height left after the status bar. For example, a
        // 2000 px display with an 80 px status bar gives 1920 × 0.6 = 1152 px, and the int cast
        // drops any fraction.
        double displayHeight = ScreenUtil.getDisplayHeight() - ScreenUtil.getStatusBarHeight(context);
        params.height = (int) (displayHeight * 0.6);
        frameLayout.setLayoutParams(params);

        // The poster is loaded as a Bitmap, with bg_share used both while loading and on failure.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(entity.getPosterUrl())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.bg_share)
                        .error(R.mipmap.bg_share))
                .into(bgView);

        contentView.setText("您的邀请码\n" + cinviteCode);

        // A flag equal to 1 shows its share target. Other values leave the view at whatever
        // visibility the layout or an earlier call set, because this code never hides it.
        if (entity.getQQ() == 1) {
            qqView.setVisibility(View.VISIBLE);
        }
        if (entity.getWEIXIN() == 1) {
            wechatView.setVisibility(View.VISIBLE);
        }
        if (entity.getXINLANGWEIBO() == 1) {
            weiboView.setVisibility(View.VISIBLE);
        }

        // The share label is hidden only when none of the three flags equals 1, so it never
        // appears without at least one target.
        if (entity.getXINLANGWEIBO() != 1
                && entity.getWEIXIN() != 1
                && entity.getQQ() != 1) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    public interface OnShareListener {
        void onWeiboClick(Bitmap bitmap, View view);

        void onWechatClick(Bitmap bitmap, View view);

        void onQqClick(Bitmap bitmap, View view);

        void onSaveClick(Bitmap bitmap, View view);
    }
}

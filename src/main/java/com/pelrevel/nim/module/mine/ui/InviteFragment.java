/*
 * Runs the invite screen. initView reads the home-page flag and adjusts the top bar and status
 * bar, then asks the presenter for the invite info and the poster data. The presenter answers
 * through showInviteInfo and showPoster, which fill the views and store the results in fields. The
 * save button opens a SharePosterDialog only once both results are stored. The dialog then calls
 * back one of the Weibo, save, QQ or WeChat handlers, and each of them draws the dialog's view
 * into the given bitmap before saving or sharing it.
 */
package com.pelrevel.nim.module.mine.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.api.result.entity.InviteInfo;
import com.pelrevel.nim.api.result.entity.UserPosterEntity;
import com.pelrevel.nim.mvp.mine.presenter.InvitePresenter;
import com.pelrevel.nim.mvp.mine.view.InviteView;
import com.pelrevel.nim.dialog.SharePosterDialog;
import com.pelrevel.nim.jdwl2.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.pelrevel.library.base.BaseMvpFragment2;
import com.pelrevel.library.utils.ImageSaveUtil;
import com.pelrevel.library.utils.QrCodeUtil;
import com.pelrevel.library.utils.SpanUtil;

public class InviteFragment extends BaseMvpFragment2<InvitePresenter> implements InviteView, SharePosterDialog.OnShareListener {
    /**
     * Argument key for the home-page flag; only newInstance(boolean) writes it, and initView reads
     * it.
     */
    private static final String keyIsHomePage = "KEY_IS_HOME_PAGE";

    @BindView(R.id.top_bar)
    TopBar mTopBar;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.invite_layout)
    View mLayout;
    @BindView(R.id.tv_invite_code)
    TextView mTvInviteCode;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.status_bar_view)
    View mStatusBar;

    /**
     * Stays false unless the arguments hold the key set to true.
     */
    public boolean isHomePage;

    /**
     * Both stay null until the presenter's callbacks arrive, and saveInvitePoster refuses to run
     * while either is null.
     */
    InviteInfo inviteInfo;
    UserPosterEntity posterEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite;
    }

    /**
     * Leaves the bundle empty, so initView reads the home-page flag as false.
     */
    public static InviteFragment newInstance() {
        Bundle args = new Bundle();
        InviteFragment fragment = new InviteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static InviteFragment newInstance(boolean isHomePage) {
        Bundle args = new Bundle();
        InviteFragment fragment = new InviteFragment();
        args.putBoolean(keyIsHomePage, isHomePage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter(this, this);
    }

    @Override
    protected void initView() {
        mTopBar.setTitle("邀请好友");
        if (getArguments() != null) {
            isHomePage = getArguments().getBoolean(keyIsHomePage);
        }
        // On the home page, swipe-back is turned off and the top bar's left view keeps its default
        // behaviour; elsewhere that view gets a ShowInviteClickListener.
        if (isHomePage) {
            setSwipeBackEnable(false);
        } else {
            mTopBar.getLeftView().setOnClickListener(new ShowInviteClickListener(this));
        }
        // From API 19 the placeholder view is shown and its height set to the status bar height;
        // on older releases it keeps its layout state.
        if (Build.VERSION.SDK_INT >= 19) {
            mStatusBar.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
            layoutParams.height = ScreenUtil.getStatusBarHeight(context);
            mStatusBar.setLayoutParams(layoutParams);
        }
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(mScrollView);
        // The two loads answer separately through showInviteInfo and showPoster, and no order
        // between them is assumed.
        presenter.loadInviteInfo();
        presenter.loadPoster();
    }

    @Override
    protected void initListener() {
        mTvInviteCode.setOnLongClickListener(new CopyInviteCodeListener(this));
    }

    @OnClick({R.id.btn_save})
    public void onViewClicked(View view) {
        // btn_save is the only id routed here, so this check only guards against other ids being
        // added to the binding.
        if (view.getId() == R.id.btn_save) {
            saveInvitePoster();
        }
    }

    @Override
    public void showInviteInfo(InviteInfo inviteInfo) {
        // A null result is ignored, and the scroll view is made visible only on this path.
        if (inviteInfo == null)
            return;
        this.inviteInfo = inviteInfo;
        mTvInviteCode.setText(inviteInfo.getCode());
        // The QR image is built at 130 by 130 from the invite URL.
        mIvQrCode.setImageBitmap(QrCodeUtil.createQrCode(inviteInfo.getUrl(), 130, 130, null));
        mTvDescribe.setText(inviteInfo.getDesc());
        // The count and the total are each placed in the text with %s, and the same two values go
        // to SpanUtil.highlight along with the app colour.
        String contentText = String.format("(您已邀请%s人，累计获得%s金币)", inviteInfo.getCount(), inviteInfo.getSumMoney());
        mTvContent.setText(SpanUtil.highlight(context.getResources().getColor(R.color.app_color), contentText, inviteInfo.getCount(), inviteInfo.getSumMoney()));
        mScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Load failures are ignored, so the screen keeps whatever it showed before.
     */
    @Override
    public void onLoadFailed(String msg) {
    }

    @Override
    public void showPoster(UserPosterEntity entity) {
        // The button text changes on every callback, even if the entity is null; a null entity
        // still blocks saveInvitePoster.
        posterEntity = entity;
        btnSave.setText("生成海报");
    }

    private void saveInvitePoster() {
        // Tapping save before both results have arrived does nothing.
        if (inviteInfo == null || posterEntity == null)
            return;
        SharePosterDialog dialog = new SharePosterDialog(context);
        dialog.setListener(this);
        // The dialog gets the poster data and the invite code, and reports the user's choice back
        // through this fragment as its listener.
        dialog.bindPoster(posterEntity, inviteInfo.getCode());
        dialog.show();
    }

    /*** 点击微博 */
    @Override
    public void onWeiboClick(Bitmap bitmap, View view) {
        // Drawing the view onto a Canvas over the bitmap makes the shared image match the poster
        // as the dialog shows it; Android's Canvas constructor needs a mutable bitmap.
        view.draw(new Canvas(bitmap));
        UMImage image = new UMImage(activity, bitmap);
        try {
            // The Weibo share runs only when its client is installed; otherwise a toast is shown.
            // Any exception from the check or the share is caught and printed.
            if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.SINA)) {
                ShareAction action = new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.SINA)
                .withText("前所未有的新计划，构造你的未来梦想生活")
                .withMedia(image)
                .setCallback(new ShareWeiboCallback(this));
                action.share();
            } else {
                showToast("您还没有安装微博，请安装后重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** 点击保存 */
    @Override
    public void onSaveClick(Bitmap bitmap, View view) {

        // The view is rendered into the bitmap the same way as in the share handlers, then handed
        // to ImageSaveUtil.
        view.draw(new Canvas(bitmap));
        if (bitmap != null) {
            ImageSaveUtil.saveImage(activity, bitmap);
        }
        return;

    }

    /*** 点击 QQ */
    @Override
    public void onQqClick(Bitmap bitmap, View view) {
        view.draw(new Canvas(bitmap));
        UMImage image = new UMImage(activity, bitmap);
        try {
            // Unlike Weibo, QQ sharing first asks for WRITE_EXTERNAL_STORAGE, and
            // ShareQqPermissionAction receives the grant result along with the image.
            if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.QQ)) {
                new com.tbruyelle.rxpermissions2.RxPermissions(activity)
                    .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new ShareQqPermissionAction(this, image));
            } else {
                showToast("您还没有安装QQ，请安装后重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** 点击微信 */
    @Override
    public void onWechatClick(Bitmap bitmap, View view) {
        view.draw(new Canvas(bitmap));
        UMImage image = new UMImage(activity, bitmap);
        try {
            // Same flow as QQ: an installed check, a storage permission request, then
            // ShareWeixinPermissionAction with the image.
            if (UMShareAPI.get(context).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                new com.tbruyelle.rxpermissions2.RxPermissions(activity)
                    .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new ShareWeixinPermissionAction(this, image));
            } else {
                showToast("您还没有安装微信，请安装后重试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

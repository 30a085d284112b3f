/*
 * A dialog that back and outside taps cannot close, showing one home banner image with cancel,
 * save and image-click actions. setBanners stores the screen size and list, sets the width of the
 * bottom row, and starts a bitmap load. That load's BannerImageTarget reads ivBanner and
 * bannerHeight from this dialog, so setBanners must run after initViews has found the views. The
 * save action requests storage permissions through the activity passed to the constructor and
 * hands the result to StoragePermissionObserver.
 */
package com.pelrevel.nim.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.library.widget.dialog.BaseDialog;
import com.pelrevel.nim.api.result.entity.BannerInfo;
import com.pelrevel.nim.jdwl2.R;

import java.util.List;

public class HomeBannerDialog extends BaseDialog {

    LinearLayout llKnow;
    ImageView ivBanner;
    float screenWidth;
    float screenHeight;
    /**
     * Set to 66% of the screen width. It serves as the width of llKnow and of the banner image
     * loaded by BannerImageTarget.
     */
    float bannerHeight;
    List<BannerInfo> banners;
    int unusedInt;
    boolean unusedFlag;
    private BGABanner banner;

    /**
     * requestStoragePermission casts this activity to android.support.v4.app.FragmentActivity. Any other activity
     * type throws ClassCastException.
     */
    public HomeBannerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Serves as the Glide lifecycle owner for banner loads and as the host for the permission
     * request.
     */
    Activity activity;

    @Override
    public void resetState() {
        super.resetState();
        setBackCancelable(false);
        setOutsideCancelable(false);
    }

    @Override
    public void initViews(View view) {
        banner = view.findViewById(R.id.banner);
        ivBanner = view.findViewById(R.id.iv_banner);
        llKnow = view.findViewById(R.id.ll_know);

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.tv_save).setOnClickListener(v -> {
            requestStoragePermission(activity);
        });

        view.findViewById(R.id.iv_banner).setOnClickListener(new BannerClickListener(this));
    }

    /**
     * 请求存储权限
     */
    private void requestStoragePermission(Context context) {
        // Both permissions are requested together in one call, and the grant result is delivered
        // to StoragePermissionObserver together with this dialog and the context.
        new com.tbruyelle.rxpermissions2.RxPermissions((android.support.v4.app.FragmentActivity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new StoragePermissionObserver(this, context));
    }

    public void setBanners(float screenWidth, float screenHeight, List<BannerInfo> banners, int currentPosition) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.banners = banners;
        // For example, screenWidth 1080 gives bannerHeight 712.8, which rounds to 713 for the
        // llKnow width. The height -2 is WRAP_CONTENT.
        bannerHeight = (screenWidth * 0.66f);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(Math.round(bannerHeight), -2);
        llKnow.setLayoutParams(linearLayoutParams);

        for (int i=0;i<banners.size(); ++i) {
            // If currentPosition is not below the list size, the method returns before loading
            // anything. An empty list skips the loop entirely.
            if (currentPosition >= banners.size()) {
                return;
            }
            //只加载Bitmap
            com.bumptech.glide.Glide.with(activity).asBitmap().load(banners.get(currentPosition).getImageUrl()).into(new BannerImageTarget(this, screenHeight, banners, currentPosition));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_home_banner;
    }
}

/*
 * Full-screen capture screen built on JCameraView, saving video to the NIM folder on external
 * storage. initView configures the camera view and connects helper listener classes for errors,
 * capture results, and the left and right buttons. The camera view's onPause and onResume follow
 * the activity's lifecycle.
 */
package com.pelrevel.nim.nim.ui;

import android.os.Environment;

import butterknife.BindView;

import com.netease.nim.uikit.shot.JCameraView;
import com.pelrevel.nim.jdwl2.R;

import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.base.FragmentHostActivity;

import java.io.File;

public class ShotActivity extends FragmentHostActivity {

    @BindView(R.id.jcameraview)
    JCameraView mJCameraView;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shot;
    }

    @Override
    protected void initView() {
        //设置视频保存路径
        mJCameraView.setSaveVideoPath(Environment.getExternalStorageDirectory().getPath()+ File.separator+"NIM");
        //设置可用的拍摄功能
        mJCameraView.setFeatures(259);
        //设置视频质量
        mJCameraView.setMediaQuality(1600000);
        mJCameraView.setErrorLisenter(new CameraErrorListener(this));
        mJCameraView.setJCameraLisenter(new CameraListener(this));
        //左侧按钮监听
        mJCameraView.setLeftClickListener(new CameraLeftClickListener(this));
        //右侧按钮监听
        mJCameraView.setRightClickListener(new CameraRightClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses the slide-to-bottom animation instead of the
        // default.
        overridePendingTransition(R.anim.no_anim,R.anim.to_bottom);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is paused after the activity's own pause handling.
        mJCameraView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera resumes only after the activity has resumed.
        mJCameraView.onResume();
    }


}

/*
 * Shows this device's brand and model with a bind or an unbind button, chosen by the `type`
 * argument set through `newInstance`. A tap on the button is debounced, then asks for the
 * phone-state permission and hands the grant result to an `UploadCallback` built with this
 * fragment. `submitBinding` posts `type` with the device id and info through `bindDevice` and
 * delivers the response to a `DeviceBindCallback`. `type` is only filled in `initViews`, so
 * `submitBinding` relies on the views having been set up first.
 */
package com.pelrevel.nim.module.mine.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.RetrofitClient;
import com.pelrevel.nim.network.RetryWithDelay;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.pelrevel.library.base.BaseMvpFragment;
import com.pelrevel.library.base.BasePresenter;
import com.pelrevel.library.utils.DeviceUtil;

import java.util.concurrent.TimeUnit;

/**
 * 展示设备绑定或取消绑定状态的页面
 */
public class DeviceStatusFragment extends BaseMvpFragment {
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.top_bar)
    TopBar topBar;
    @BindView(R.id.tv_set)
    TextView tv_set;
    String pendingText = "";

    private static final String TYPE_ARG = "KEY_TYPE";
    /**
     * Static, so it is shared by every instance: a tap on one instance also blocks taps on any
     * other instance for two seconds.
     */
    public static long lastClickTime;

    /**
     * 0 selects binding; any other value selects unbinding. The same value is sent unchanged to
     * the server in `submitBinding`.
     */
    int type;

    /**
     * Stores the type in the arguments bundle, which `initViews` reads back. A fragment not
     * created this way has null arguments, and `initViews` then throws a NullPointerException.
     */
    public static DeviceStatusFragment newInstance(int type) {
        DeviceStatusFragment fragment = new DeviceStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_ARG, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_set;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> pop());
        type = getArguments().getInt(TYPE_ARG);
        if (type == 0) {
            topBar.setTitle("设备绑定");
            tv_set.setText("绑定");
        } else {
            topBar.setTitle("设备解除绑定");
            tv_set.setText("解除绑定");
            // `Context.getDrawable(int)` exists only from API 21, so older devices go through the
            // deprecated `Resources.getDrawable`.
            if (Build.VERSION.SDK_INT >= 21) {
                tv_set.setBackground(mActivity.getDrawable(R.drawable.shape_device_no_set));
            } else {
                tv_set.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_device_no_set));
            }
        }
        // Brand and model are joined with no separator between them.
        tv_device_name.setText(DeviceUtil.getBrand() + DeviceUtil.getModel());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.tv_set)
    public void onViewClicked() {
        // Example: a tap at t=1000 ms and another at t=2500 ms gives a difference of 1500, so the
        // second is ignored; a tap at t=3000 ms gives exactly 2000, which is not below the limit,
        // so it goes through.
        if (System.currentTimeMillis() - lastClickTime < 2000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The cast throws ClassCastException if mActivity is not an android.support.v4.app.FragmentActivity.
        com.tbruyelle.rxpermissions2.RxPermissions permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(mActivity);
        permissionRequester
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new UploadCallback(this));
    }

    /**
     * The request runs on the io scheduler and its result is observed on the main thread.
     * `throttleFirst` passes only the first emission in each two-second window. `bindToLifecycle`
     * ends the subscription at the fragment lifecycle event it selects, so the callback is not
     * reached after that.
     */
    final void submitBinding(String deviceId, String deviceInfo) {
        RetrofitClient.getService().bindDevice(
                type,
                deviceId,
                deviceInfo
        ).throttleFirst(2, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(200, 500))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new DeviceBindCallback(this));
    }
}

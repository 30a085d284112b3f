package com.pelrevel.nim.module.mine.ui;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.pelrevel.library.utils.DeviceUtils;
import com.pelrevel.nim.api.result.entity.DeviceInfoEntity;
import com.pelrevel.nim.util.EntityJsonUtil;

import io.reactivex.functions.Consumer;

/**
 * After the phone-state permission was asked: sends this device's id and a description of it to bind or
 * unbind; without the permission says so.
 */
class UploadCallback implements Consumer<Boolean> {
    final DeviceStatusFragment fragment;

    UploadCallback(DeviceStatusFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("HardwareIds")
    @Override
    public void accept(Boolean granted) {
        if (!granted) {
            fragment.showToast("权限已被拒绝");
            return;
        }
        String deviceId = Settings.Secure.getString(fragment.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        DeviceInfoEntity info = new DeviceInfoEntity();
        info.setDevice_brand(DeviceUtils.getBrand());
        info.setDevice_model(DeviceUtils.getModel());
        info.setDevice_system("Android");
        info.setDevice_uuid(deviceId);
        fragment.submitBinding(deviceId == null ? "" : deviceId, EntityJsonUtil.toJson(info));
    }
}

package com.pelrevel.nim.mvp.mine.view;

import com.pelrevel.nim.api.result.entity.DeviceStatusEntity;

/**
 * The settings page: whether the account is bound to a device.
 */
public interface SetView {
    void onDeviceStatusLoaded(DeviceStatusEntity status);

    void showToast(String msg);
}

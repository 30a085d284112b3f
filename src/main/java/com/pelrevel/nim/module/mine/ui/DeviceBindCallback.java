/*
 * Handles the result of a device bind or unbind request. Progress is shown at start and hidden at
 * every outcome. On success it flips the fragment's type flag and updates the tv_set text,
 * background and toast to match the new state. The same callback serves both directions, so the
 * branch follows type as it stood before the request.
 */
package com.pelrevel.nim.module.mine.ui;

import android.os.Build;
import android.widget.Toast;

import com.pelrevel.nim.api.result.entity.EmptyData;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.network.callback.ApiCallback;

class DeviceBindCallback extends ApiCallback<EmptyData> {

  final DeviceStatusFragment fragment;

  DeviceBindCallback(DeviceStatusFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    fragment.showProgress();
  }

  @Override
  public void onSuccess(EmptyData data) {
    fragment.hideProgress();
    // type 为 0 表示未绑定，1 表示已绑定
    if(fragment.type == 0) {
      // The device was unbound, so this request bound it and the button now offers unbinding.
      fragment.type = 1;
      fragment.tv_set.setText("解除绑定");
      // Context.getDrawable(int) exists only from API 21; older releases go through Resources.
      if (Build.VERSION.SDK_INT >= 21) {
        fragment.tv_set.setBackground(fragment.context.getDrawable(R.drawable.shape_device_no_set));
      } else {
        fragment.tv_set.setBackground(fragment.context.getResources().getDrawable(R.drawable.shape_device_no_set));
      }
      Toast.makeText(fragment.context,"绑定成功",Toast.LENGTH_SHORT).show();
    } else {
      // Any type other than 0 counts as bound and is reset to 0 here.
      fragment.type = 0;
      fragment.tv_set.setText("绑定");
      if (Build.VERSION.SDK_INT >= 21) {
        fragment.tv_set.setBackground(fragment.context.getDrawable(R.drawable.shape_device_status_set));
      } else {
        fragment.tv_set.setBackground(fragment.context.getResources().getDrawable(R.drawable.shape_device_status_set));
      }
      Toast.makeText(fragment.context,"解除绑定成功",Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFailure(String code, String msg) {
    // Failure and error both hide progress and show the message they receive as a toast.
    fragment.hideProgress();
    fragment.showToast(msg);
  }

  @Override
  public void onError(String errMsg) {
    fragment.hideProgress();
    fragment.showToast(errMsg);
  }

  @Override
  public void onFinish() {
    // hideProgress also runs in the outcome callbacks, so here it may be a repeat call.
    fragment.hideProgress();
  }
}

/*
 * Finds the WxPlayer in the fragment's layout and stores it in mWxPlayer; unbind clears that field
 * and can run only once per binding.
 */
package com.pelrevel.nim.nim.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.wxplayer.WxPlayer;
import com.pelrevel.nim.jdwl2.R;

public class PlayVideoFragment_ViewBinding implements Unbinder {
  private PlayVideoFragment target;

  @UiThread
  public PlayVideoFragment_ViewBinding(PlayVideoFragment target, View source) {
    this.target = target;

    target.mWxPlayer = Utils.findRequiredViewAsType(source, R.id.wx_player, "field 'mWxPlayer'", WxPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxPlayer = null;
  }
}

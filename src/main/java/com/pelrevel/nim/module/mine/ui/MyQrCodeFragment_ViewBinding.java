/*
 * Connects MyQrCodeFragment's six annotated view fields to views in the inflated layout. The
 * constructor looks each one up, and unbind releases them.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class MyQrCodeFragment_ViewBinding implements Unbinder {
  private MyQrCodeFragment target;

  @UiThread
  public MyQrCodeFragment_ViewBinding(MyQrCodeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has the wrong type, and
    // names the field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeFragment target = this.target;
    // Nulling the target first means a repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the fragment instance lives
    // on.
    target.mTopBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mTvTip = null;
    target.mIvQrCode = null;
  }
}

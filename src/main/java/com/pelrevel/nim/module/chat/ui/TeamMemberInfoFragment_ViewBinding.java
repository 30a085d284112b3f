/*
 * Binds TeamMemberInfoFragment's fields and click handlers to the inflated layout, and releases
 * them again. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it on the target. The four clickable views get a debouncing listener that forwards to
 * onViewClicked, which branches on the view id. Those views are also kept in fields here so that
 * unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class TeamMemberInfoFragment_ViewBinding implements Unbinder {

  /**
   * Set to null in unbind, which marks the bindings as released.
   */
  private TeamMemberInfoFragment target;

  /**
   * Kept only so unbind can detach the listeners. The nickname and identity rows have no field on
   * the fragment, so these fields are the only references to them.
   */
  private View layoutMuteView;
  private View removeView;
  private View nickNameView;
  private View identityView;

  @UiThread
  public TeamMemberInfoFragment_ViewBinding(TeamMemberInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    // The mute row is both a field and a click source, so it is looked up as a plain View, then
    // cast and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.layout_mute, "field 'mLayoutMute' and method 'onViewClicked'");
    target.mLayoutMute = Utils.castView(view, R.id.layout_mute, "field 'mLayoutMute'", RelativeLayout.class);
    layoutMuteView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMuteState = Utils.findRequiredViewAsType(source, R.id.tv_mute_state, "field 'mTvMuteState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove' and method 'onViewClicked'");
    target.mBtnRemove = Utils.castView(view, R.id.btn_remove, "field 'mBtnRemove'", Button.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nick_name, "method 'onViewClicked'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_identity, "method 'onViewClicked'");
    identityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMemberInfoFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvAccount = null;
    target.mTvNickName = null;
    target.mTvIdentity = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLayoutMute = null;
    target.mTvMuteState = null;
    target.mBtnRemove = null;

    // Detaching the listeners stops late clicks from reaching a fragment whose view fields are now
    // null.
    layoutMuteView.setOnClickListener(null);
    layoutMuteView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    identityView.setOnClickListener(null);
    identityView = null;
  }
}

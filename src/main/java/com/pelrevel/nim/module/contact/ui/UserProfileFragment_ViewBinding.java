/*
 * Binds UserProfileFragment's annotated fields to views found by id under the given root view. It
 * also routes clicks on the alias row and the add, chat and delete buttons to onViewClicked
 * through debouncing listeners. The constructor fills every field. unbind nulls the fields,
 * detaches the four click listeners and drops the target, and a second call throws.
 */
package com.pelrevel.nim.module.contact.ui;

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
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.jdwl2.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which marks the bindings as cleared.
   */
  private UserProfileFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View layoutAliasView;

  private View btnAddView;

  private View btnChatView;

  private View btnDelView;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // The alias row is both a field and a click target, so it is looked up once, then cast, stored
    // and wired.
    view = Utils.findRequiredView(source, R.id.layout_alias, "field 'mLayoutAlias' and method 'onViewClicked'");
    target.mLayoutAlias = Utils.castView(view, R.id.layout_alias, "field 'mLayoutAlias'", RelativeLayout.class);
    layoutAliasView = view;
    // The debouncing listener drops further clicks until the main thread runs the re-enable it
    // posts, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchNotice = Utils.findRequiredViewAsType(source, R.id.switch_notice, "field 'mSwitchNotice'", UISwitchButton.class);
    target.mSwitchBlack = Utils.findRequiredViewAsType(source, R.id.switch_black, "field 'mSwitchBlack'", UISwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onViewClicked'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'mBtnChat' and method 'onViewClicked'");
    target.mBtnChat = Utils.castView(view, R.id.btn_chat, "field 'mBtnChat'", Button.class);
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'mBtnDel' and method 'onViewClicked'");
    target.mBtnDel = Utils.castView(view, R.id.btn_del, "field 'mBtnDel'", Button.class);
    btnDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLayoutOther is declared as a plain View, so no cast is needed.
    target.mLayoutOther = Utils.findRequiredView(source, R.id.layout_other, "field 'mLayoutOther'");
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", RelativeLayout.class);
    target.mLayoutBlack = Utils.findRequiredViewAsType(source, R.id.layout_black, "field 'mLayoutBlack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // A cleared target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvNickName = null;
    target.mTvAccount = null;
    target.mLayoutAlias = null;
    target.mSwitchNotice = null;
    target.mSwitchBlack = null;
    target.mBtnAdd = null;
    target.mBtnChat = null;
    target.mBtnDel = null;
    target.mLayoutOther = null;
    target.mLayoutNotice = null;
    target.mLayoutBlack = null;

    // Removing the listeners keeps these views from holding the fragment through their click
    // callbacks.
    layoutAliasView.setOnClickListener(null);
    layoutAliasView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    btnDelView.setOnClickListener(null);
    btnDelView = null;
  }
}

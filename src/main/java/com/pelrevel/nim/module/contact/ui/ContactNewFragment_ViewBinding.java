package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.MsgView;
import com.pelrevel.nim.jdwl2.R;

public class ContactNewFragment_ViewBinding implements Unbinder {
  private ContactNewFragment target;

  private View viewBtnMore;

  private View viewLayoutSearch;

  private View viewVerifyRemind;

  private View viewAdvancedTeam;

  private View viewBlackList;

  @UiThread
  public ContactNewFragment_ViewBinding(final ContactNewFragment target, View source) {
    this.target = target;

    View view;
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", RelativeLayout.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", MsgView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    viewBtnMore = view;
    view.setOnClickListener(new SquareSwitchListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onViewClicked'");
    viewLayoutSearch = view;
    view.setOnClickListener(new FriendSwitchListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_contact_verify_remind, "method 'onViewClicked'");
    viewVerifyRemind = view;
    view.setOnClickListener(new PicChildClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_contact_advanced_team, "method 'onViewClicked'");
    viewAdvancedTeam = view;
    view.setOnClickListener(new ExitConfirmListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_contact_black_list, "method 'onViewClicked'");
    viewBlackList = view;
    view.setOnClickListener(new UploadSuccessListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    ContactNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTitle = null;
    target.mTvUnread = null;
    target.mTabLayout = null;
    target.mViewpager = null;
    target.mStatusBar = null;

    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
    viewLayoutSearch.setOnClickListener(null);
    viewLayoutSearch = null;
    viewVerifyRemind.setOnClickListener(null);
    viewVerifyRemind = null;
    viewAdvancedTeam.setOnClickListener(null);
    viewAdvancedTeam = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
  }
}

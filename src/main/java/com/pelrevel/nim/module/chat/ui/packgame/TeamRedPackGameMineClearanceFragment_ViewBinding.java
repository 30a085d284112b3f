/*
 * Binds the fragment's tab layout, view pager and back button to its fields and click listener,
 * and undoes all of it in unbind.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class TeamRedPackGameMineClearanceFragment_ViewBinding implements Unbinder {
  private TeamRedPackGameMineClearanceFragment target;

  private View backView;

  @UiThread
  public TeamRedPackGameMineClearanceFragment_ViewBinding(final TeamRedPackGameMineClearanceFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and names the field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener later.
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRedPackGameMineClearanceFragment target = this.target;
    // The target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;

    // Detaching the listener stops a late click from reaching the fragment after unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the top bar, tab layout and view pager of FavourableActivityApplyRecordFragment to its
 * fields by id, and unbind nulls them again. No click listener is attached here; the fragment sets
 * up the back click itself.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class FavourableActivityApplyRecordFragment_ViewBinding implements Unbinder {
  private FavourableActivityApplyRecordFragment target;

  @UiThread
  public FavourableActivityApplyRecordFragment_ViewBinding(
      FavourableActivityApplyRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableActivityApplyRecordFragment target = this.target;
    // unbind may run only once; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

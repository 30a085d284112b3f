/*
 * Attaches RedGameHelpFragment's tab strip, pager and three state layouts by id and wires iv_back
 * to a click listener, then reverses both in unbind. The back view is kept in this binding so
 * unbind can detach its listener after clearing the fragment's fields. unbind nulls target first
 * and throws if called again.
 */
package com.pelrevel.nim.module.find.ui.redgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrevel.nim.jdwl2.R;

public class RedGameHelpFragment_ViewBinding implements Unbinder {
  private RedGameHelpFragment target;

  private View backView;

  @UiThread
  public RedGameHelpFragment_ViewBinding(final RedGameHelpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if its id is missing from the layout or the view is not the named class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewpager'", ViewPager.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new HelpBackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RedGameHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewpager = null;
    target.mLayoutContent = null;
    target.mLayoutEmpty = null;
    target.mLayoutError = null;

    // Removing the listener detaches the back view from the listener object built with the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds MainFragment's views: the constructor looks up the required tab_bottom view as a
 * TabSegment and assigns it to mTabBottom, and unbind clears it. Because unbind nulls its target
 * first, a second call throws IllegalStateException.
 */
package com.pelrevel.nim.module.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TabSegment;
import com.pelrevel.nim.jdwl2.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mTabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'mTabBottom'", TabSegment.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabBottom = null;
  }
}

/*
 * Binds the picture viewer's pager by id into the fragment's field and clears that field on
 * unbind; a second unbind throws because target is already null.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.photoview.HackyViewPager;
import com.pelrevel.nim.jdwl2.R;

public class ChoosePicDetailFragment_ViewBinding implements Unbinder {
  private ChoosePicDetailFragment target;

  @UiThread
  public ChoosePicDetailFragment_ViewBinding(ChoosePicDetailFragment target, View source) {
    this.target = target;

    // Throws with the quoted field name if the pager is missing or of another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePicDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}

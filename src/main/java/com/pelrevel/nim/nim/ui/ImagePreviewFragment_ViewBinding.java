/*
 * Looks up the view pager and menu image in the fragment's layout, stores them in its fields, and
 * sends menu clicks to MenuClickListener. unbind clears both fields and the click listener and may
 * run only once.
 */
package com.pelrevel.nim.nim.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.photoview.HackyViewPager;
import com.pelrevel.nim.jdwl2.R;

public class ImagePreviewFragment_ViewBinding implements Unbinder {
  private ImagePreviewFragment target;

  private View menuView;

  @UiThread
  public ImagePreviewFragment_ViewBinding(final ImagePreviewFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
    // The menu view is kept in menuView so that unbind can detach its listener after the target's
    // fields are nulled.
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenu' and method 'onViewClicked'");
    target.mMenu = Utils.castView(view, R.id.menu, "field 'mMenu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new MenuClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewFragment target = this.target;
    // A second unbind throws instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMenu = null;

    menuView.setOnClickListener(null);
    menuView = null;
  }
}

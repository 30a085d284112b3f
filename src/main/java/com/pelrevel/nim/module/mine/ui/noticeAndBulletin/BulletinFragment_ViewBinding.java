/*
 * Binds BulletinFragment's refresh layout, state panels and list by id, and undoes this in unbind.
 * Each required lookup fails with a message naming the field or method if the layout lacks the id.
 * The retry and refresh buttons get listeners built from this binding and the fragment. Their
 * views are kept in fields so unbind can detach those listeners.
 */
package com.pelrevel.nim.module.mine.ui.noticeAndBulletin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class BulletinFragment_ViewBinding implements Unbinder {
  private BulletinFragment target;

  /**
   * Holds the retry button's view only so unbind can remove its listener.
   */
  private View view2131296400;

  private View view2131296396;

  @UiThread
  public BulletinFragment_ViewBinding(final BulletinFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    view2131296400 = view;
    view.setOnClickListener(new BulletinRetryClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296396 = view;
    view.setOnClickListener(new BulletinRefreshClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinFragment target = this.target;
    // unbind may run once. target is cleared before any field, so a second call throws instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.mList = null;

    // Removes the retry and refresh click listeners, then drops this binding's own references to
    // those two views.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
  }
}

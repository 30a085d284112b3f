/*
 * ButterKnife binding for the system announcement fragment. The constructor resolves the top bar,
 * refresh layout, the three status panes and the recycler view into the fragment's fields, and
 * unbind clears those same six fields. The fragment's initView and show helpers dereference all of
 * them, so binding must happen before those run.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class SystemAnnouncementFragment_ViewBinding implements Unbinder {
  private SystemAnnouncementFragment target;

  @UiThread
  public SystemAnnouncementFragment_ViewBinding(SystemAnnouncementFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the declared class, so a layout
    // mismatch shows up at bind time rather than as a later null dereference.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemAnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above instead
    // of running again.
    this.target = null;

    target.topBar = null;
    target.mRefreshLayout = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.mList = null;
  }
}

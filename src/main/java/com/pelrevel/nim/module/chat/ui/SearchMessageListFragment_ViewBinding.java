/*
 * ButterKnife binding for the message search fragment. The constructor copies the top bar, tip
 * text and result list from the inflated view into the fragment's fields, and unbind sets them
 * back to null. The stored target also serves as the bound flag, so each binding can be unbound
 * only once.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class SearchMessageListFragment_ViewBinding implements Unbinder {
  private SearchMessageListFragment target;

  @UiThread
  public SearchMessageListFragment_ViewBinding(SearchMessageListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain all three views.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.lvContacts = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'lvContacts'", AutoRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvTip = null;
    target.lvContacts = null;
  }
}

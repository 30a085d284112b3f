/*
 * Butter Knife binding for the article list screen: the constructor fills the fragment's top bar
 * and list fields and wires the info icon, and unbind reverses each step.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class SubscriptionDetailFragment_ViewBinding implements Unbinder {
  private SubscriptionDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View infoView;

  @UiThread
  public SubscriptionDetailFragment_ViewBinding(final SubscriptionDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DetailInfoClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionDetailFragment target = this.target;
    // Bindings can be cleared once; a second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;

    infoView.setOnClickListener(null);
    infoView = null;
  }
}

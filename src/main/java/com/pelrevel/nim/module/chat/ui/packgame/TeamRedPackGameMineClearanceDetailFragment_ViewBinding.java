/*
 * Binds the result page's list, stop label and refresh layout to the fragment's fields. It also
 * gives the back icon a click listener without storing the icon in a field. unbind nulls those
 * fields, detaches the back listener and throws if it is called a second time.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class TeamRedPackGameMineClearanceDetailFragment_ViewBinding implements Unbinder {
  private TeamRedPackGameMineClearanceDetailFragment target;

  private View viewIvBack;

  @UiThread
  public TeamRedPackGameMineClearanceDetailFragment_ViewBinding(final TeamRedPackGameMineClearanceDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.tv_stop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tv_stop'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
    // The back icon is kept only in viewIvBack, because the fragment has no field for it; unbind
    // needs this reference to remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new BackIconClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRedPackGameMineClearanceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.tv_stop = null;
    target.refreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

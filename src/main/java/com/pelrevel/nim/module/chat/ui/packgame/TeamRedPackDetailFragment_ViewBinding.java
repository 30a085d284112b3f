/*
 * Binds the sent and received tab labels of the red packet record page to the fragment's fields
 * and attaches a separate click listener object to each. unbind clears both fields, detaches the
 * listeners and throws if it is called twice.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class TeamRedPackDetailFragment_ViewBinding implements Unbinder {
  private TeamRedPackDetailFragment target;

  private View viewTvSend;

  private View viewTvGet;

  @UiThread
  public TeamRedPackDetailFragment_ViewBinding(final TeamRedPackDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Each label is looked up as a View first, so the same reference serves for the field cast and
    // for the listener; the lookup throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    view.setOnClickListener(new TeamRedPackSendClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    viewTvGet = view;
    view.setOnClickListener(new TeamRedPackGetClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRedPackDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.tvGet = null;

    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvGet.setOnClickListener(null);
    viewTvGet = null;
  }
}

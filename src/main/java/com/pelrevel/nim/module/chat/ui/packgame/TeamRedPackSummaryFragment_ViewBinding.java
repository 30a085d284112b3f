/*
 * Binds the summary fragment's views and click handlers. The constructor looks up each required
 * view in the inflated source and assigns it to the fragment's fields. It attaches listeners to
 * the two clickable layouts and the search view, and keeps those three views in fields. unbind
 * then reverses this: it clears the fragment's fields and detaches the listeners, and it may only
 * be called once.
 */
package com.pelrevel.nim.module.chat.ui.packgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class TeamRedPackSummaryFragment_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and that null marks the binding as already cleared.
   */
  private TeamRedPackSummaryFragment target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners; none of them
   * is exposed to the fragment through these fields.
   */
  private View layoutTwoView;

  private View layoutThreeView;

  private View searchView;

  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * rather than later at the first use of a field.
   */
  @UiThread
  public TeamRedPackSummaryFragment_ViewBinding(final TeamRedPackSummaryFragment target, View source) {
    this.target = target;

    target.tv_one = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tv_one'", TextView.class);
    target.layout_one = Utils.findRequiredViewAsType(source, R.id.layout_one, "field 'layout_one'", RelativeLayout.class);
    target.et_one = Utils.findRequiredViewAsType(source, R.id.et_one, "field 'et_one'", EditText.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    // The layout is looked up as a plain View first because it serves two roles: it is cast into
    // the fragment field, and it also gets a click listener.
    View view = Utils.findRequiredView(source, R.id.layout_two, "field 'layout_two' and method 'onViewClicked'");
    target.layout_two = Utils.castView(view, R.id.layout_two, "field 'layout_two'", RelativeLayout.class);
    layoutTwoView = view;
    // The listener receives both this binding and the fragment, so clicks reach the fragment while
    // the binding is alive.
    view.setOnClickListener(new PublishClickListener(this, target));
    target.et_two = Utils.findRequiredViewAsType(source, R.id.et_two, "field 'et_two'", EditText.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tv_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_three, "field 'layout_three' and method 'onViewClicked'");
    target.layout_three = Utils.castView(view, R.id.layout_three, "field 'layout_three'", RelativeLayout.class);
    layoutThreeView = view;
    view.setOnClickListener(new SquareSwitchListener(this, target));
    target.et_three = Utils.findRequiredViewAsType(source, R.id.et_three, "field 'et_three'", EditText.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.rv_red_summary = Utils.findRequiredViewAsType(source, R.id.rv_red_summary, "field 'rv_red_summary'", RecyclerView.class);
    // The search view has a click handler but no fragment field, so it is only kept in searchView
    // for later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new FriendSwitchListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRedPackSummaryFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_one = null;
    target.layout_one = null;
    target.et_one = null;
    target.iv_one = null;
    target.tv_two = null;
    target.layout_two = null;
    target.et_two = null;
    target.iv_two = null;
    target.tv_three = null;
    target.layout_three = null;
    target.et_three = null;
    target.iv_three = null;
    target.rv_red_summary = null;

    // Listeners are removed before the views are dropped, so the detached views no longer call
    // back into the fragment.
    layoutTwoView.setOnClickListener(null);
    layoutTwoView = null;
    layoutThreeView.setOnClickListener(null);
    layoutThreeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

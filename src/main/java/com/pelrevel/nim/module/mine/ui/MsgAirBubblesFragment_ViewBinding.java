/*
 * Connects MsgAirBubblesFragment's three annotated view fields to views in the inflated layout.
 * The constructor assigns them, and unbind nulls them again.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class MsgAirBubblesFragment_ViewBinding implements Unbinder {
  private MsgAirBubblesFragment target;

  @UiThread
  public MsgAirBubblesFragment_ViewBinding(MsgAirBubblesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted field name appears in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.banner_msg = Utils.findRequiredViewAsType(source, R.id.banner_msg, "field 'banner_msg'", BGABanner.class);
    target.rv_msg_bubbles = Utils.findRequiredViewAsType(source, R.id.rv_msg_bubbles, "field 'rv_msg_bubbles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgAirBubblesFragment target = this.target;
    // Clearing the target first makes a second unbind call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.banner_msg = null;
    target.rv_msg_bubbles = null;
  }
}

/*
 * Ties the nine view fields of an OrderDetailFragment to views found by id in its layout, and
 * clears them again. The constructor fills every field from source and fails at the first id that
 * is missing or has the wrong type. unbind nulls the same fields and may run only once after
 * construction.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.roundwidget.RoundImageView;
import com.pelrevel.nim.jdwl2.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  private OrderDetailFragment target;

  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    // Only fields are bound here. No listeners are set, so unbind has nothing to detach.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.pic_shop = Utils.findRequiredViewAsType(source, R.id.pic_shop, "field 'pic_shop'", RoundImageView.class);
    target.tv_title_detail = Utils.findRequiredViewAsType(source, R.id.tv_title_detail, "field 'tv_title_detail'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_receive_name = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'tv_receive_name'", TextView.class);
    target.tv_receive_phone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'tv_receive_phone'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_memo = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'tv_memo'", TextView.class);
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the layout being
    // released.
    target.topBar = null;
    target.pic_shop = null;
    target.tv_title_detail = null;
    target.tv_price = null;
    target.tv_receive_name = null;
    target.tv_receive_phone = null;
    target.tv_receive_address = null;
    target.tv_memo = null;
    target.tv_order_status = null;
  }
}

/*
 * Wires six view fields of a ShopDetailFragment to views found by id in source, and attaches a
 * click listener to the change button. It keeps that button so unbind can detach the listener.
 * unbind clears the fields and the listener and may be called once, because a second call throws.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class ShopDetailFragment_ViewBinding implements Unbinder {
  private ShopDetailFragment target;

  private View btnChange;

  @UiThread
  public ShopDetailFragment_ViewBinding(final ShopDetailFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    // The id iv_image_shop fills the field iv_shop_image. The names differ, so search by the id
    // when changing the layout.
    target.iv_shop_image = Utils.findRequiredViewAsType(source, R.id.iv_image_shop, "field 'iv_shop_image'", ImageView.class);
    target.tv_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_shop_title, "field 'tv_shop_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_shop_detail = Utils.findRequiredViewAsType(source, R.id.tv_shop_detail, "field 'tv_shop_detail'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BGABanner.class);
    // The listener is built with this binding and the fragment, and btn_change must exist in the
    // layout or construction fails.
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    btnChange = view;
    view.setOnClickListener(new UploadMapper(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.iv_shop_image = null;
    target.tv_shop_title = null;
    target.tv_price = null;
    target.tv_shop_detail = null;
    target.mBanner = null;

    // The listener is detached before the button reference is dropped, so the button no longer
    // holds the listener object.
    btnChange.setOnClickListener(null);
    btnChange = null;
  }
}

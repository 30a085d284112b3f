/*
 * Connects ConfirmOrderFragment's annotated view fields to the views of its inflated layout and
 * wires the pay button to PayButtonClickListener, while unbind clears both. The constructor runs
 * on the UI thread after the layout exists, and each binding can be unbound only once.
 */
package com.pelrevel.nim.module.mine.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class ConfirmOrderFragment_ViewBinding implements Unbinder {
  /**
   * Tells unbind which fragment's fields to clear; set to null there, which also marks the binding
   * as already unbound.
   */
  private ConfirmOrderFragment target;

  /**
   * Kept apart from target.btn_pay so unbind can still remove the click listener after that field
   * is cleared.
   */
  private View payButtonView;

  @UiThread
  public ConfirmOrderFragment_ViewBinding(final ConfirmOrderFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong type fails at once, with
    // the quoted field name in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.pic_shop = Utils.findRequiredViewAsType(source, R.id.pic_shop, "field 'pic_shop'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.et_receiver_name = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'et_receiver_name'", ClearableEditTextWithIcon.class);
    target.et_receiver_phone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'et_receiver_phone'", ClearableEditTextWithIcon.class);
    target.et_receiver_address = Utils.findRequiredViewAsType(source, R.id.et_receiver_address, "field 'et_receiver_address'", EditText.class);
    target.et_receiver_back_off = Utils.findRequiredViewAsType(source, R.id.et_receiver_back_off, "field 'et_receiver_back_off'", EditText.class);
    // Found once as a plain View, then cast for the field and reused for the listener, so both
    // refer to the same button.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new PayButtonClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topBar = null;
    target.pic_shop = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_total_price = null;
    target.et_receiver_name = null;
    target.et_receiver_phone = null;
    target.et_receiver_address = null;
    target.et_receiver_back_off = null;
    target.btn_pay = null;

    // Dropping the listener releases the PayButtonClickListener, which holds this binding and the
    // fragment.
    payButtonView.setOnClickListener(null);
    payButtonView = null;

  }
}

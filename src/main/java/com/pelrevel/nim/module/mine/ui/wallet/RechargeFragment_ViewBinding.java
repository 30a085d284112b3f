/*
 * Connects the recharge fragment to its inflated layout. The constructor looks up each required
 * view by id and stores it into the fragment's fields. It also attaches click listeners to the
 * four payment-method rows, the charge button and the explanation view. Those clickable views are
 * kept in this object's own fields so that unbind can detach their listeners later. After one
 * unbind call the fragment's view fields are null again and none of these listeners remains
 * attached.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class RechargeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private RechargeFragment target;

  /**
   * Row view kept only so unbind can remove its click listener; the other View fields below serve
   * the same purpose.
   */
  private View viewLayoutWx;

  private View viewLayoutAli;

  private View viewLayoutBank;

  private View viewLayoutOther;

  private View viewBtnCharge;

  private View viewChargeExplain;

  @UiThread
  public RechargeFragment_ViewBinding(final RechargeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the cast and the listener
    // apply to the same found instance.
    View view;
    // Each lookup is required: the Butter Knife helper throws if source lacks the id or the view
    // has another type, so the layout must contain every id used here.
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mEtAmount'", EditText.class);
    target.mIvWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'mIvWx'", ImageView.class);
    target.mTvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'mTvWx'", TextView.class);
    target.mIvAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'mIvAli'", ImageView.class);
    target.mTvAli = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'mTvAli'", TextView.class);
    target.mIvBank = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'mIvBank'", ImageView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    // Found as a plain View first so the same object can be cast into the field and also given a
    // click listener; the label string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.layout_wx, "field 'mLayoutWx' and method 'onViewClicked'");
    target.mLayoutWx = Utils.castView(view, R.id.layout_wx, "field 'mLayoutWx'", LinearLayout.class);
    viewLayoutWx = view;
    view.setOnClickListener(new RechargeWxClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_ali, "field 'mLayoutAli' and method 'onViewClicked'");
    target.mLayoutAli = Utils.castView(view, R.id.layout_ali, "field 'mLayoutAli'", LinearLayout.class);
    viewLayoutAli = view;
    view.setOnClickListener(new RechargeAliClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'mLayoutBank' and method 'onViewClicked'");
    target.mLayoutBank = Utils.castView(view, R.id.layout_bank, "field 'mLayoutBank'", LinearLayout.class);
    viewLayoutBank = view;
    view.setOnClickListener(new RechargeBankClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_other, "field 'mLayoutOther' and method 'onViewClicked'");
    target.mLayoutOther = Utils.castView(view, R.id.layout_other, "field 'mLayoutOther'", LinearLayout.class);
    viewLayoutOther = view;
    view.setOnClickListener(new RechargeOtherClickListener(this, target));
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.rv_money = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rv_money'", RecyclerView.class);
    target.frameLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'frameLayoutEmpty'", FrameLayout.class);
    // Kept as a plain View because no cast to a narrower type is requested for this field.
    target.mChargeSubmitView = Utils.findRequiredView(source, R.id.charge_submit_view, "field 'mChargeSubmitView'");
    // Only a listener is attached here; the fragment has no field for this button, so it is
    // remembered solely in viewBtnCharge.
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onViewClicked'");
    viewBtnCharge = view;
    view.setOnClickListener(new RechargeChargeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.charge_explain, "method 'onViewClicked'");
    viewChargeExplain = view;
    view.setOnClickListener(new RechargeExplainClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargeFragment target = this.target;
    // A second unbind finds target already null and fails here instead of reaching the view fields
    // that the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the view hierarchy, so the views can
    // be collected while the fragment object lives on.
    target.mEtAmount = null;
    target.mIvWx = null;
    target.mTvWx = null;
    target.mIvAli = null;
    target.mTvAli = null;
    target.mIvBank = null;
    target.mTvBank = null;
    target.mLayoutWx = null;
    target.mLayoutAli = null;
    target.mLayoutBank = null;
    target.mLayoutOther = null;
    target.mList = null;
    target.rv_money = null;
    target.frameLayoutEmpty = null;
    target.mChargeSubmitView = null;

    // Each listener is detached before its reference is dropped, so later clicks on these views no
    // longer reach listener objects that hold the fragment.
    viewLayoutWx.setOnClickListener(null);
    viewLayoutWx = null;
    viewLayoutAli.setOnClickListener(null);
    viewLayoutAli = null;
    viewLayoutBank.setOnClickListener(null);
    viewLayoutBank = null;
    viewLayoutOther.setOnClickListener(null);
    viewLayoutOther = null;
    viewBtnCharge.setOnClickListener(null);
    viewBtnCharge = null;
    viewChargeExplain.setOnClickListener(null);
    viewChargeExplain = null;
  }
}

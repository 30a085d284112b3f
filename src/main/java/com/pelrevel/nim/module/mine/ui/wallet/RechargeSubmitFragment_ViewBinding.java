/*
 * Connects the recharge-submit fragment to its layout. The constructor looks up each required view
 * by id into the fragment's fields. It also attaches click listeners to the add and delete image
 * icons, the save-picture button, the three copy buttons and the submit button. Those clicked
 * views are kept here so that unbind can detach all seven listeners. After one unbind call the
 * fragment's view fields are null and none of these listeners remains attached.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class RechargeSubmitFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private RechargeSubmitFragment target;

  /**
   * Held only so unbind can clear its listener, like the other View fields here.
   */
  private View viewIvAdd;

  private View viewIvDel;

  private View viewBtnSavePic;

  private View viewBtnCp1;

  private View viewBtnCp2;

  private View viewBtnCp3;

  private View viewBtnSubmit;

  @UiThread
  public RechargeSubmitFragment_ViewBinding(final RechargeSubmitFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: the helper throws if source lacks the id or the view has another
    // type, so the layout passed as source must contain each id.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'mIvQrCode'", ImageView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvRechargeAmount'", TextView.class);
    target.mLayoutQrcode = Utils.findRequiredViewAsType(source, R.id.layout_qrcode, "field 'mLayoutQrcode'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mLayoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'mLayoutBank'", LinearLayout.class);
    target.mTvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'mTvAccountType'", TextView.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    // Found once as a View, then cast into mIvAdd and given a listener, so the field and the
    // listener share the same instance.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new AddImageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DeleteImageClickListener(this, target));
    target.mTvAllTip = Utils.findRequiredViewAsType(source, R.id.tv_all_tip, "field 'mTvAllTip'", TextView.class);
    target.et_memo = Utils.findRequiredViewAsType(source, R.id.et_memo, "field 'et_memo'", EditText.class);
    // These buttons get listeners only. The fragment has no fields for them, so this object holds
    // the only references used to detach those listeners.
    view = Utils.findRequiredView(source, R.id.btn_save_pic, "method 'onViewClicked'");
    viewBtnSavePic = view;
    view.setOnClickListener(new SavePicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cp1, "method 'onViewClicked'");
    viewBtnCp1 = view;
    view.setOnClickListener(new CopyNameClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cp2, "method 'onViewClicked'");
    viewBtnCp2 = view;
    view.setOnClickListener(new CopyAccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_cp3, "method 'onViewClicked'");
    viewBtnCp3 = view;
    view.setOnClickListener(new CopyBankClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewBtnSubmit = view;
    view.setOnClickListener(new SubmitClickListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    RechargeSubmitFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach view fields that the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // itself stays alive.
    target.mTopBar = null;
    target.mIvQrCode = null;
    target.mTvAmount = null;
    target.mTvRechargeAmount = null;
    target.mLayoutQrcode = null;
    target.mTvName = null;
    target.mTvAccount = null;
    target.mTvBank = null;
    target.mLayoutBank = null;
    target.mTvAccountType = null;
    target.mEtAccount = null;
    target.mIvAdd = null;
    target.mIvDel = null;
    target.mTvAllTip = null;
    target.et_memo = null;

    // Each listener is removed before its view reference is dropped, so later clicks cannot reach
    // the fragment through these listeners.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewBtnSavePic.setOnClickListener(null);
    viewBtnSavePic = null;
    viewBtnCp1.setOnClickListener(null);
    viewBtnCp1 = null;
    viewBtnCp2.setOnClickListener(null);
    viewBtnCp2 = null;
    viewBtnCp3.setOnClickListener(null);
    viewBtnCp3 = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

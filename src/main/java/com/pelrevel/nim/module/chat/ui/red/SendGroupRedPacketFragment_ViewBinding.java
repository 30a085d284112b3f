/*
 * Binds a SendGroupRedPacketFragment to its layout and clears that binding later. The constructor
 * fills twelve fragment fields from required views looked up by id. Four views receive click
 * listeners: the type text and the put-in button, which are also fields, plus the back and more
 * icons, which are only click targets. Each listener is built from this binding and the fragment.
 * The clicked views are kept in this class so unbind can detach them. unbind must run on a live
 * binding: it nulls the fragment's fields, removes the four listeners and drops the view
 * references. Calling it again throws.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class SendGroupRedPacketFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. This null is what makes a repeated unbind fail fast instead of
   * clearing twice.
   */
  private SendGroupRedPacketFragment target;

  /**
   * Click-target views kept only for removing their listeners in unbind.
   */
  private View viewTvType;

  private View viewBtnPutIn;

  private View viewIvBack;

  private View viewIvMore;

  @UiThread
  public SendGroupRedPacketFragment_ViewBinding(final SendGroupRedPacketFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted description names the field in that message.
    target.mEtAllAmount = Utils.findRequiredViewAsType(source, R.id.et_all_amount, "field 'mEtAllAmount'", EditText.class);
    target.mLayoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mLayoutAll'", LinearLayout.class);
    target.mEtSingleAmount = Utils.findRequiredViewAsType(source, R.id.et_single_amount, "field 'mEtSingleAmount'", EditText.class);
    target.mLayoutSingle = Utils.findRequiredViewAsType(source, R.id.layout_single, "field 'mLayoutSingle'", LinearLayout.class);
    target.mTvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'mTvTypeTitle'", TextView.class);
    // The type text is both a field and a click target. It is found once as a plain View, then
    // cast for the field and reused for the listener, so the same view instance serves both.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new SendGroupTypeClickListener(this, target));
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", EditText.class);
    target.mTvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'mTvGroupMemberNum'", TextView.class);
    target.mEtPeakMessage = Utils.findRequiredViewAsType(source, R.id.et_peak_message, "field 'mEtPeakMessage'", EditText.class);
    target.mTvAmountForShow = Utils.findRequiredViewAsType(source, R.id.tv_amount_for_show, "field 'mTvAmountForShow'", TextView.class);
    target.mLayoutAmount = Utils.findRequiredViewAsType(source, R.id.layout_amount, "field 'mLayoutAmount'", RelativeLayout.class);
    // Like the type text, the put-in button is found once and cast. This keeps mBtnPutIn and the
    // clicked view the same instance.
    view = Utils.findRequiredView(source, R.id.btn_putin, "field 'mBtnPutIn' and method 'onViewClicked'");
    target.mBtnPutIn = Utils.castView(view, R.id.btn_putin, "field 'mBtnPutIn'", Button.class);
    viewBtnPutIn = view;
    view.setOnClickListener(new SendGroupPutInClickListener(this, target));
    // The back and more icons have no matching fragment fields. They are found only to attach
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new SendGroupBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new SendGroupMoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGroupRedPacketFragment target = this.target;
    // Guard against a second unbind. target is read into a local first so the fields can still be
    // cleared after this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve bound fields are nulled, so the fragment holds no views after its view is
    // destroyed.
    target.mEtAllAmount = null;
    target.mLayoutAll = null;
    target.mEtSingleAmount = null;
    target.mLayoutSingle = null;
    target.mTvTypeTitle = null;
    target.mTvType = null;
    target.mEtNum = null;
    target.mTvGroupMemberNum = null;
    target.mEtPeakMessage = null;
    target.mTvAmountForShow = null;
    target.mLayoutAmount = null;
    target.mBtnPutIn = null;

    // Each listener is removed before its reference is dropped. Otherwise the views would keep
    // pointing at the binding and the fragment.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewBtnPutIn.setOnClickListener(null);
    viewBtnPutIn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}

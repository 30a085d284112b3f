/*
 * Connects the fragment's view fields and its click handler to views in the inflated layout, and
 * removes those connections again. The constructor finds each required view, casts the ones held
 * in fields, and attaches listeners to the send, back and more controls. The three clicked views
 * are kept so that unbind can detach their listeners. Each binding can be unbound only once.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class SendP2pRedPacketFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private SendP2pRedPacketFragment target;

  /**
   * Holds each clicked view so unbind can clear its listener without looking the view up again.
   */
  private View view2131296395;

  private View view2131296707;

  private View view2131296774;

  @UiThread
  public SendP2pRedPacketFragment_ViewBinding(final SendP2pRedPacketFragment target, View source) {
    this.target = target;

    View view;
    target.mEtPeakAmount = Utils.findRequiredViewAsType(source, R.id.et_peak_amount, "field 'mEtPeakAmount'", EditText.class);
    target.mEtPeakMessage = Utils.findRequiredViewAsType(source, R.id.et_peak_message, "field 'mEtPeakMessage'", EditText.class);
    target.mTvAmountForShow = Utils.findRequiredViewAsType(source, R.id.tv_amount_for_show, "field 'mTvAmountForShow'", TextView.class);
    // The send button is both a field and a click source, so it is found as a plain View first and
    // cast afterwards, keeping one reference for the listener.
    view = Utils.findRequiredView(source, R.id.btn_putin, "field 'mBtnPuntIn' and method 'onViewClicked'");
    target.mBtnPuntIn = Utils.castView(view, R.id.btn_putin, "field 'mBtnPuntIn'", Button.class);
    view2131296395 = view;
    // Each listener is built with this binding and the target fragment.
    view.setOnClickListener(new BtnPutinClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296707 = view;
    view.setOnClickListener(new IvBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    view2131296774 = view;
    view.setOnClickListener(new IvMoreClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SendP2pRedPacketFragment target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer point at the released layout.
    target.mEtPeakAmount = null;
    target.mEtPeakMessage = null;
    target.mTvAmountForShow = null;
    target.mBtnPuntIn = null;

    // Detaches every click listener before dropping the stored view.
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
  }
}

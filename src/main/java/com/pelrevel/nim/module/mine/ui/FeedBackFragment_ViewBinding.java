/*
 * Connects the feedback form's fields to its layout. Clicks on the type label and the submit
 * button go through listeners that hold both this binding and the fragment. The views for both
 * clickable ids are kept so unbind can detach their listeners. unbind runs once and clears every
 * bound field.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View typeClickView;

  private View submitView;

  @UiThread
  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    // The type label is both a field and a click target, so it is found once as a plain View and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onViewClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    typeClickView = view;
    view.setOnClickListener(new FeedBackTypeClickListener(this, target));
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mListPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'mListPic'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // The submit button is not a fragment field; only its listener needs it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new FeedBackSubmitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFragment target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvType = null;
    target.mEdContent = null;
    target.mTvNum = null;
    target.mEdPhone = null;
    target.mListPic = null;
    target.mTvTip = null;

    // Listeners are removed before the views are dropped, so the views no longer reference the
    // fragment through them.
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

/*
 * Butterknife view binding for CustomerSelectFragment. The constructor looks up each view the
 * fragment's fields need in the inflated layout, assigns them to the target, and sets click
 * listeners on finish, clear and back, keeping those three views. unbind clears the target's view
 * fields, removes those listeners, and may run only once.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.pelrevel.nim.jdwl2.R;

public class CustomerSelectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already released.
   */
  private CustomerSelectFragment target;

  /**
   * backView, clearView and finishView are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View clearView;

  private View finishView;

  @UiThread
  public CustomerSelectFragment_ViewBinding(final CustomerSelectFragment target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is absent from the layout, and the quoted text names
    // the field and method in that error.
    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new FinishClickListener(this, target));
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.mLivIndex = Utils.findRequiredViewAsType(source, R.id.liv_index, "field 'mLivIndex'", LetterIndexView.class);
    target.mIvBackLetter = Utils.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'mIvBackLetter'", ImageView.class);
    target.mTvLitterHit = Utils.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'mTvLitterHit'", TextView.class);
    target.mListSelect = Utils.findRequiredViewAsType(source, R.id.list_select, "field 'mListSelect'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new ClearClickListener(this, target));
    // tv_back has no field on the fragment, so only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSelectFragment target = this.target;
    // A second unbind fails here instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvFinish = null;
    target.mList = null;
    target.mLivIndex = null;
    target.mIvBackLetter = null;
    target.mTvLitterHit = null;
    target.mListSelect = null;
    target.mEtContent = null;
    target.mIvClear = null;

    finishView.setOnClickListener(null);
    finishView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

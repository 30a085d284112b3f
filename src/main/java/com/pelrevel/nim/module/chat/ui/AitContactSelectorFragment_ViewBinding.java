/*
 * Connects the selector fragment's list, letter index and hit-letter views to its fields. It also
 * wires the tv_back view to a click listener that takes both this binding and the fragment. unbind
 * reverses this: it clears the fields, detaches the listener and drops the stored view. A second
 * unbind throws an exception.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.pelrevel.nim.jdwl2.R;

public class AitContactSelectorFragment_ViewBinding implements Unbinder {
  private AitContactSelectorFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public AitContactSelectorFragment_ViewBinding(final AitContactSelectorFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mLivIndex = Utils.findRequiredViewAsType(source, R.id.liv_index, "field 'mLivIndex'", LetterIndexView.class);
    target.mIvBackLetter = Utils.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'mIvBackLetter'", ImageView.class);
    target.mTvLitterHit = Utils.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'mTvLitterHit'", TextView.class);

    View view;
    // The tv_back view is required, so binding fails if the layout does not contain it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BackViewClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AitContactSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mLivIndex = null;
    target.mIvBackLetter = null;
    target.mTvLitterHit = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // to this binding or to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}

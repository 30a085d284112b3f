/*
 * Binds ForwardFragment's view fields from its inflated layout and sends taps on finish,
 * select-all and back to click listeners that get both this binding and the fragment. The
 * clickable views are kept in fields so unbind can detach their listeners. unbind works once: it
 * nulls the fragment's view fields, then removes the listeners.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.pelrevel.nim.jdwl2.R;

public class ForwardFragment_ViewBinding implements Unbinder {
  private ForwardFragment target;

  /**
   * Back view, kept so unbind can detach its listener.
   */
  private View view2131297545;

  /**
   * Finish view, kept for unbind.
   */
  private View view2131297610;

  /**
   * Select-all view, kept for unbind.
   */
  private View view2131297558;

  @UiThread
  public ForwardFragment_ViewBinding(final ForwardFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Fails with the given description if the id is missing from the layout; the same view fills
    // mTvFinish and gets FinishClickListener.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    view2131297610 = view;
    view.setOnClickListener(new FinishClickListener(this, target));
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mLivIndex = Utils.findRequiredViewAsType(source, R.id.liv_index, "field 'mLivIndex'", LetterIndexView.class);
    target.mIvBackLetter = Utils.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'mIvBackLetter'", ImageView.class);
    target.mTvLitterHit = Utils.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'mTvLitterHit'", TextView.class);
    target.mListSelect = Utils.findRequiredViewAsType(source, R.id.list_select, "field 'mListSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_chose, "field 'tv_chose' and method 'onViewClicked'");
    target.tv_chose = Utils.castView(view, R.id.tv_chose, "field 'tv_chose'", TextView.class);
    view2131297558 = view;
    view.setOnClickListener(new ChoseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131297545 = view;
    view.setOnClickListener(new BackViewClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mTvFinish = null;
    target.mList = null;
    target.mLivIndex = null;
    target.mIvBackLetter = null;
    target.mTvLitterHit = null;
    target.mListSelect = null;
    target.tv_chose = null;

    view2131297610.setOnClickListener(null);
    view2131297610 = null;
    view2131297558.setOnClickListener(null);
    view2131297558 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
  }
}

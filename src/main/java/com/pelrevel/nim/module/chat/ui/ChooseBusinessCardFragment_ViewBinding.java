/*
 * Binds the views of `ChooseBusinessCardFragment` by id and attaches click listeners to the finish
 * and back views. `tv_finish` serves both as a field and as a click target, while `tv_back` is
 * only a click target. The two clickable views are kept here so `unbind` can clear the fragment
 * fields, remove the listeners and drop its own references exactly once.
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
import com.pelrevel.library.widget.aplhawidget.AlphaTextView;
import com.pelrevel.nim.jdwl2.R;

public class ChooseBusinessCardFragment_ViewBinding implements Unbinder {
  private ChooseBusinessCardFragment target;

  /**
   * `tv_back` has no field in the fragment, so this reference is the only way `unbind` can reach
   * it.
   */
  private View viewBack;

  private View viewFinish;

  @UiThread
  public ChooseBusinessCardFragment_ViewBinding(final ChooseBusinessCardFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // `tv_finish` is looked up once and used both for `mTvFinish` and as a click target, so
    // `castView` checks its type separately.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    viewFinish = view;
    // The listener is built with this binding and the fragment.
    view.setOnClickListener(new FinishClickListener(this, target));
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mLivIndex = Utils.findRequiredViewAsType(source, R.id.liv_index, "field 'mLivIndex'", LetterIndexView.class);
    target.mIvBackLetter = Utils.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'mIvBackLetter'", ImageView.class);
    target.mTvLitterHit = Utils.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'mTvLitterHit'", TextView.class);
    target.mListSelect = Utils.findRequiredViewAsType(source, R.id.list_select, "field 'mListSelect'", RecyclerView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_chose, "field 'tvChoose'", AlphaTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new BackClickListener3(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseBusinessCardFragment target = this.target;
    // The first call nulls `target`, so a second `unbind` throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvFinish = null;
    target.mList = null;
    target.mLivIndex = null;
    target.mIvBackLetter = null;
    target.mTvLitterHit = null;
    target.mListSelect = null;
    target.tvChoose = null;

    // Removing the listeners drops the views' hold on the binding and the fragment once the fields
    // are cleared.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.pelrevel.nim.jdwl2.R;

public class ContactSelectFragment_ViewBinding implements Unbinder {
  private ContactSelectFragment target;

  private View viewTvFinish;

  private View viewIvClear;

  private View viewTvBack;

  @UiThread
  public ContactSelectFragment_ViewBinding(final ContactSelectFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new ContactSelectClickListener(this, target));
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mLivIndex = Utils.findRequiredViewAsType(source, R.id.liv_index, "field 'mLivIndex'", LetterIndexView.class);
    target.mIvBackLetter = Utils.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'mIvBackLetter'", ImageView.class);
    target.mTvLitterHit = Utils.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'mTvLitterHit'", TextView.class);
    target.mListSelect = Utils.findRequiredViewAsType(source, R.id.list_select, "field 'mListSelect'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new ContactSelectClearListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
    view.setOnClickListener(new ContactSelectBackListener(this, target));
  }

  @CallSuper
  @Override
  public void unbind() {
    ContactSelectFragment target = this.target;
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

    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}

/*
 * Connects SearchFragment's annotated fields and handlers to the inflated view tree. The
 * constructor looks up each required view by id, casts it and assigns it, forwards onTextChanged
 * of the query box to onContentChanged, and sends clear and cancel clicks to onViewClicked. unbind
 * reverses this by nulling the fields and detaching the watcher and the click listeners, and it
 * can run only once.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.ListViewForScrollView;
import com.pelrevel.nim.jdwl2.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; the null check there makes a second unbind throw.
   */
  private SearchFragment target;

  /**
   * This view and the next two are kept only so unbind can detach the listeners added to them.
   */
  private View etContentView;

  private TextWatcher etContentTextWatcher;

  private View ivClearView;

  private View tvCancelView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the string names the field and method in
    // that error; the same view backs both the field and the watcher.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onContentChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentView = view;
    // Only onTextChanged forwards, passing the new text, so onContentChanged runs once per edit,
    // including the setText("") made by the clear button.
    etContentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onContentChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etContentTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    ivClearView = view;
    // A debounced listener, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.searchResultList, "field 'mList'", ListViewForScrollView.class);
    target.rv_customer = Utils.findRequiredViewAsType(source, R.id.rv_customer, "field 'rv_customer'", RecyclerView.class);
    target.rv_subscrible = Utils.findRequiredViewAsType(source, R.id.rv_subscrible, "field 'rv_subscrible'", RecyclerView.class);
    target.tv_subscrible = Utils.findRequiredViewAsType(source, R.id.tv_subscrible, "field 'tv_subscrible'", TextView.class);
    target.tv_customer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tv_customer'", TextView.class);
    target.mfootBottomView = Utils.findRequiredViewAsType(source, R.id.foot_bottom_view, "field 'mfootBottomView'", FrameLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.layout_empty_view, "field 'mEmptyView'");
    target.mTvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvSearchContent'", TextView.class);
    // tv_cancel has no field; its view is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first so a repeat call fails at once; the fields are nulled before the watcher
   * and click listeners are detached with the same casts used when binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mIvClear = null;
    target.mList = null;
    target.rv_customer = null;
    target.rv_subscrible = null;
    target.tv_subscrible = null;
    target.tv_customer = null;
    target.mfootBottomView = null;
    target.mEmptyView = null;
    target.mTvSearchContent = null;

    ((TextView) etContentView).removeTextChangedListener(etContentTextWatcher);
    etContentTextWatcher = null;
    etContentView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

/*
 * Binds the complaint form views and the submit button to ComplaintsFragment and clears them
 * again. The constructor looks up each required view in source, which throws if a view is missing
 * or of the wrong type, and wires the submit button to onViewClicked. unbind reverses this once; a
 * second call throws because target is already null.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class ComplaintsFragment_ViewBinding implements Unbinder {
  private ComplaintsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewSubmit;

  @UiThread
  public ComplaintsFragment_ViewBinding(final ComplaintsFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'etContent'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.ed_url, "field 'etUrl'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'etPhone'", EditText.class);
    target.mListPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'mListPic'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so one tap does not start
    // two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.mTopBar = null;
    target.etContent = null;
    target.etUrl = null;
    target.etPhone = null;
    target.mListPic = null;
    target.mTvTip = null;
    target.mTvNum = null;

    // Removing the listener stops the button from calling into a fragment whose views are gone.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

/*
 * Binds FavourableActivityDetailFragment's top bar, title, time, picture and submit views by id.
 * Taps on the submit view go to the fragment's onViewClicked through a debouncing listener. unbind
 * clears the fields and the listener, and may run only once.
 */
package com.pelrevel.nim.module.mine.ui.favourable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class FavourableActivityDetailFragment_ViewBinding implements Unbinder {
  private FavourableActivityDetailFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after
   * tv_apply_submit is nulled.
   */
  private View viewApplySubmit;

  @UiThread
  public FavourableActivityDetailFragment_ViewBinding(FavourableActivityDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_content = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'iv_content'", ImageView.class);
    // Fetched as a plain View and then cast for the field, so one reference serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_apply_submit, "field 'tv_apply_submit' and method 'onViewClicked'");
    target.tv_apply_submit = Utils.castView(view, R.id.tv_apply_submit, "field 'tv_apply_submit'", TextView.class);
    viewApplySubmit = view;
    // Debouncing suppresses rapid repeat taps, which helps keep a double tap from opening two
    // apply dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavourableActivityDetailFragment target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tv_title = null;
    target.tv_time = null;
    target.iv_content = null;
    target.tv_apply_submit = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewApplySubmit.setOnClickListener(null);
    viewApplySubmit = null;
  }
}

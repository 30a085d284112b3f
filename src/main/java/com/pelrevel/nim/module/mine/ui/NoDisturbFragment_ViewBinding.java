/*
 * Connects NoDisturbFragment's five annotated view fields and routes clicks on the start-time and
 * end-time rows to onViewClicked. The two clickable rows are kept in fields so unbind can detach
 * their listeners after it releases the fields on the fragment.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.jdwl2.R;

public class NoDisturbFragment_ViewBinding implements Unbinder {
  private NoDisturbFragment target;

  /**
   * These fields are held only so that unbind can remove the click listeners it set.
   */
  private View startTimeLayout;
  private View endTimeLayout;

  @UiThread
  public NoDisturbFragment_ViewBinding(final NoDisturbFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", UISwitchButton.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayout'", LinearLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // The string names the annotated method, and it appears in the exception thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.layout_start_time, "method 'onViewClicked'");
    startTimeLayout = view;
    // DebouncingOnClickListener ignores repeat taps that come right after an accepted click, so a
    // quick double tap does not open the same picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The end-time row shares the same handler, and onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.layout_end_time, "method 'onViewClicked'");
    endTimeLayout = view;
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
    NoDisturbFragment target = this.target;
    // A second unbind throws instead of removing listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSwitchButton = null;
    target.mLayout = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;

    // Removing the listeners breaks the link from the views back to the fragment through the
    // anonymous classes.
    startTimeLayout.setOnClickListener(null);
    startTimeLayout = null;
    endTimeLayout.setOnClickListener(null);
    endTimeLayout = null;
  }
}

/*
 * Binds TimeRedFragment's views from its inflated layout. The constructor looks up each required
 * view by id and assigns it to the matching fragment field. It also routes taps on iv_btn and
 * iv_back to the fragment's onViewClicked through debouncing listeners. unbind reverses all of
 * this, clearing every field and both listeners, and may run only once because a second call
 * throws. The two click views are kept in their own fields so their listeners can still be removed
 * after the fragment's fields are nulled.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.AutoRecyclerView;

public class TimeRedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null to mark the binding as cleared.
   */
  private TimeRedFragment target;

  /**
   * Kept so unbind can detach the click listener even after target.mIvBtn is nulled.
   */
  private View viewIvBtn;

  private View viewIvBack;

  @UiThread
  public TimeRedFragment_ViewBinding(TimeRedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", AutoRecyclerView.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.mLayoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'mLayoutTime'", ConstraintLayout.class);
    target.mLayoutHour = Utils.findRequiredViewAsType(source, R.id.layout_hour, "field 'mLayoutHour'", LinearLayout.class);
    target.mLayoutHourMore = Utils.findRequiredViewAsType(source, R.id.layout_hour_more, "field 'mLayoutHourMore'", LinearLayout.class);
    target.mTvHour1 = Utils.findRequiredViewAsType(source, R.id.tv_hour1, "field 'mTvHour1'", TextView.class);
    target.mTvHour2 = Utils.findRequiredViewAsType(source, R.id.tv_hour2, "field 'mTvHour2'", TextView.class);
    target.mTvHourMore1 = Utils.findRequiredViewAsType(source, R.id.tv_hour_more1, "field 'mTvHourMore1'", TextView.class);
    target.mTvHourMore2 = Utils.findRequiredViewAsType(source, R.id.tv_hour_more2, "field 'mTvHourMore2'", TextView.class);
    target.mTvHourMore3 = Utils.findRequiredViewAsType(source, R.id.tv_hour_more3, "field 'mTvHourMore3'", TextView.class);
    target.mTvMinute1 = Utils.findRequiredViewAsType(source, R.id.tv_minute1, "field 'mTvMinute1'", TextView.class);
    target.mTvMinute2 = Utils.findRequiredViewAsType(source, R.id.tv_minute2, "field 'mTvMinute2'", TextView.class);
    target.mTvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second1, "field 'mTvSecond1'", TextView.class);
    target.mTvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second2, "field 'mTvSecond2'", TextView.class);
    target.mIvHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'mIvHot'", ImageView.class);
    // Looked up as a plain View first, so the same reference can be cast for the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_btn, "field 'mIvBtn' and method 'onViewClicked'");
    target.mIvBtn = Utils.castView(view, R.id.iv_btn, "field 'mIvBtn'", ImageView.class);
    viewIvBtn = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method, which must tell the two views apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // mIvBack is stored without a cast, so the field receives the view as a plain View.
    target.mIvBack = view;
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id tv_rule_content is bound to the field named mTvRule.
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule_content, "field 'mTvRule'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeRedFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.mScrollView = null;
    target.mList = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.mLayoutTime = null;
    target.mLayoutHour = null;
    target.mLayoutHourMore = null;
    target.mTvHour1 = null;
    target.mTvHour2 = null;
    target.mTvHourMore1 = null;
    target.mTvHourMore2 = null;
    target.mTvHourMore3 = null;
    target.mTvMinute1 = null;
    target.mTvMinute2 = null;
    target.mTvSecond1 = null;
    target.mTvSecond2 = null;
    target.mIvHot = null;
    target.mIvBtn = null;
    target.mIvBack = null;
    target.mTvRule = null;
    target.tv_money = null;

    // Removing the listeners releases the anonymous classes, which hold the fragment through the
    // captured target.
    viewIvBtn.setOnClickListener(null);
    viewIvBtn = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

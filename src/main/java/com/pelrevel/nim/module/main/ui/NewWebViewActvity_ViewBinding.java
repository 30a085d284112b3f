/*
 * Connects NewWebViewActvity to its layout. The constructor looks up six required views by id and
 * writes them into the activity's fields. It then puts a debounced click listener on four layouts,
 * and each listener forwards the clicked view to onViewClicked. It keeps those four views so
 * unbind can detach their listeners, and unbind nulls its own target first, so a second call
 * throws IllegalStateException.
 */
package com.pelrevel.nim.module.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.SwipeBackLayout;
import com.pelrevel.nim.jdwl2.R;

public class NewWebViewActvity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null here is how unbind detects bindings
   * that were already cleared.
   */
  private NewWebViewActvity target;

  /**
   * These four views are held only so unbind can remove the click listeners set on them.
   */
  private View backView;
  private View refreshView;
  private View closeView;
  private View fcInfoView;

  @android.support.annotation.UiThread
  public NewWebViewActvity_ViewBinding(NewWebViewActvity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @android.support.annotation.UiThread
  public NewWebViewActvity_ViewBinding(final NewWebViewActvity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mLayoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'mLayoutWeb'", LinearLayout.class);
    target.mLayoutFc = Utils.findRequiredViewAsType(source, R.id.layout_fc, "field 'mLayoutFc'", RelativeLayout.class);
    target.mIvFc = Utils.findRequiredViewAsType(source, R.id.iv_fc, "field 'mIvFc'", ImageView.class);
    target.mBackLayout = Utils.findRequiredViewAsType(source, R.id.backLayout, "field 'mBackLayout'", SwipeBackLayout.class);
    target.mIvFcInfo = Utils.findRequiredViewAsType(source, R.id.iv_fc_info, "field 'mIvFcInfo'", ImageView.class);
    target.mTvFcInfo = Utils.findRequiredViewAsType(source, R.id.tv_fc_info, "field 'mTvFcInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores a repeat click that comes too soon after another, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, so onViewClicked has to tell the buttons apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fc_info, "method 'onViewClicked'");
    fcInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @android.support.annotation.CallSuper
  @Override
  public void unbind() {
    NewWebViewActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutWeb = null;
    target.mLayoutFc = null;
    target.mIvFc = null;
    target.mBackLayout = null;
    target.mIvFcInfo = null;
    target.mTvFcInfo = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the released activity.
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    fcInfoView.setOnClickListener(null);
    fcInfoView = null;
  }
}

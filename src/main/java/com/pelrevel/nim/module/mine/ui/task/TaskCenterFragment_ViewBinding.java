/*
 * Binds TaskCenterFragment's annotated view fields to the inflated layout and clears them again.
 * The constructor resolves each id in the source view and writes it into the matching field, so
 * all of these fields are set before initData uses them. That includes the status bar placeholder
 * and the two marquee views. unbind nulls the same fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;
import com.pelrevel.nim.widget.ScrollTextView;
import com.pelrevel.nim.widget.ScrollTextViewRed;

public class TaskCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; it becomes null after unbind, which is how a
   * repeated unbind is caught.
   */
  private TaskCenterFragment target;

  @UiThread
  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name appears in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutLoading'", LinearLayout.class);
    target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'mLayoutError'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", LinearLayout.class);
    target.ll_list = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'll_list'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.marqueeText = Utils.findRequiredViewAsType(source, R.id.marqueeText, "field 'marqueeText'", ScrollTextView.class);
    target.tv_center_content = Utils.findRequiredViewAsType(source, R.id.tv_center_content, "field 'tv_center_content'", TextView.class);
    target.marqueeTextred = Utils.findRequiredViewAsType(source, R.id.marqueeTextred, "field 'marqueeTextred'", ScrollTextViewRed.class);
    // findRequiredView is used without a type because the field is a plain View, so any view with
    // this id is accepted.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a second unbind finds null and throws, instead of clearing
    // fields again.
    this.target = null;

    target.mRefreshLayout = null;
    target.mLayoutLoading = null;
    target.mLayoutError = null;
    target.mLayoutEmpty = null;
    target.ll_list = null;
    target.mList = null;
    target.topBar = null;
    target.marqueeText = null;
    target.tv_center_content = null;
    target.marqueeTextred = null;
    target.mStatusBar = null;
  }
}

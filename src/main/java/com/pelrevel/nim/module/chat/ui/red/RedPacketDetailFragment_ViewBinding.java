/*
 * Binds the red packet detail fragment's list and refresh layout, and routes clicks on the back
 * and record views to the fragment. The two clickable views are kept so that unbind can detach
 * their listeners, after the fragment's fields are cleared.
 */
package com.pelrevel.nim.module.chat.ui.red;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.CommonRefreshLayout;
import com.pelrevel.nim.jdwl2.R;

public class RedPacketDetailFragment_ViewBinding implements Unbinder {
  private RedPacketDetailFragment target;

  private View ivBackView;

  private View tvRecordView;

  @UiThread
  public RedPacketDetailFragment_ViewBinding(final RedPacketDetailFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without list or refreshLayout fails here when the
    // fragment binds.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CommonRefreshLayout.class);
    // The back and record views get listeners but no fragment fields; they are stored here only
    // for cleanup.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new RedPacketDetailBackListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onViewClicked'");
    tvRecordView = view;
    view.setOnClickListener(new RedPacketDetailRecordListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDetailFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.refreshLayout = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}

/*
 * Connects P2PChatFragment to its layout. After the base binding runs, the constructor looks up
 * the title and status views and routes clicks on the back and more views to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners, then lets the base unbind.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class P2PChatFragment_ViewBinding extends BaseChatFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws IllegalStateException.
   */
  private P2PChatFragment target2;

  private View backClickView;
  private View moreClickView;

  @UiThread
  public P2PChatFragment_ViewBinding(final P2PChatFragment target2, View source) {
    super(target2, source);

    this.target2 = target2;

    target2.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target2.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);

    backClickView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.onViewClicked(p0);
      }
    });

    moreClickView = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    moreClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target2.onViewClicked(p0);
      }
    });

  }

  @Override
  public void unbind() {
    P2PChatFragment target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.mTvTitle = null;
    target2.mTvStatus = null;

    backClickView.setOnClickListener(null);
    backClickView = null;

    moreClickView.setOnClickListener(null);
    moreClickView = null;

    super.unbind();
  }
}

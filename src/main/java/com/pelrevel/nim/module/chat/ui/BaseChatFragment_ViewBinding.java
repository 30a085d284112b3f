/*
 * Binds the fragment's unread-count text view and its more icon from the given layout view when
 * constructed, and clears both fields on unbind so the fragment keeps no views after teardown.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

public class BaseChatFragment_ViewBinding implements Unbinder {
  private BaseChatFragment target;

  @UiThread
  public BaseChatFragment_ViewBinding(BaseChatFragment target, View source) {
    this.target = target;

    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'mTvUnread'", TextView.class);
    target.mIvMore = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseChatFragment target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnread = null;
    target.mIvMore = null;
  }
}

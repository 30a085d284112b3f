/*
 * Binds the top bar and list views of a SelectSexFragment from its root view and clears them
 * again. The constructor looks up each id as a required view of the stated type. unbind nulls both
 * fields and can run only once; a second call throws IllegalStateException.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class SelectSexFragment_ViewBinding implements Unbinder {
  private SelectSexFragment target;

  @android.support.annotation.UiThread
  public SelectSexFragment_ViewBinding(SelectSexFragment target, View source) {
    this.target = target;

    target.mTopBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    SelectSexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mList = null;
  }
}

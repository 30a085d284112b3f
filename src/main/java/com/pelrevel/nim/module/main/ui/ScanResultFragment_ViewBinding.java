/*
 * Assigns the fragment's top bar and result text view from the root view the caller passes in,
 * since a fragment has no window of its own. Both fields are nulled on unbind, and a second unbind
 * throws IllegalStateException.
 */
package com.pelrevel.nim.module.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class ScanResultFragment_ViewBinding implements Unbinder {
  private ScanResultFragment target;

  @android.support.annotation.UiThread
  public ScanResultFragment_ViewBinding(ScanResultFragment target, View source) {
    this.target = target;

    // Throws if either id is missing under the source view or the view found is of another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
  }

  @android.support.annotation.CallSuper
  @Override
  public void unbind() {
    ScanResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvResult = null;
  }
}

/*
 * Fills DocumentationFragment's top bar and container fields from the inflated layout, failing on
 * a missing id. unbind sets both fields back to null, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.pelrevel.nim.module.mine.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class DocumentationFragment_ViewBinding implements Unbinder {
  private DocumentationFragment target;

  @UiThread
  public DocumentationFragment_ViewBinding(DocumentationFragment target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DocumentationFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.mTopBar = null;
    target.mLayout = null;
  }
}

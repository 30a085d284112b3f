/*
 * Binds BlackListFragment's list view and puts click listeners on the back and add icons, each
 * listener built with this binding and the fragment. unbind() clears the list field and detaches
 * both listeners. The icons have no fields in the fragment, so their views are kept here for
 * unbind.
 */
package com.pelrevel.nim.module.contact.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.nim.jdwl2.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BlackListFragment_ViewBinding implements Unbinder {
  private BlackListFragment target;

  private View backView;
  private View addView;

  @UiThread
  public BlackListFragment_ViewBinding(BlackListFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    View view;
    // The description names only the method, because this view is not stored in any field of the
    // fragment.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BlackListBackClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new BlackListAddClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;

    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}

/*
 * Connects the fragment's view fields to their layout views by id when created, and clears them
 * again on unbind.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class AddAnnouncementFragment_ViewBinding implements Unbinder {
  private AddAnnouncementFragment target;

  @UiThread
  public AddAnnouncementFragment_ViewBinding(AddAnnouncementFragment target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, so the layout must contain all
    // five ids.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", TopBar.class);
    target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEdTitle'", EditText.class);
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    target.mListPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'mListPic'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnnouncementFragment target = this.target;
    // A second unbind is an error, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released while the fragment object may still be held.
    target.mTop = null;
    target.mEdTitle = null;
    target.mEdContent = null;
    target.mListPic = null;
    target.mTvTip = null;
  }
}

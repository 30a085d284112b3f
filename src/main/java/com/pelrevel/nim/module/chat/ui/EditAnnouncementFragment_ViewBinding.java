/*
 * Butter Knife binding for EditAnnouncementFragment: the constructor finds the top bar, both text
 * fields, the image list and the tip label in the inflated view and assigns them to the fragment's
 * fields, throwing an exception that names the field if a view is missing or has the wrong type.
 * unbind nulls those fields and the target, so a second unbind throws.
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

public class EditAnnouncementFragment_ViewBinding implements Unbinder {
  private EditAnnouncementFragment target;

  @UiThread
  public EditAnnouncementFragment_ViewBinding(EditAnnouncementFragment target, View source) {
    this.target = target;

    // Every lookup is required, so none of these fields stays null after construction.
    target.mTop = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTop'", TopBar.class);
    target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'mEdTitle'", EditText.class);
    target.mEdContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEdContent'", EditText.class);
    target.mListPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'mListPic'", RecyclerView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop = null;
    target.mEdTitle = null;
    target.mEdContent = null;
    target.mListPic = null;
    target.mTvTip = null;
  }
}

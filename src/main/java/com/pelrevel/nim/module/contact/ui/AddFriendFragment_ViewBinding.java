/*
 * Connects AddFriendFragment's fields to the views in its layout and wires up the text-change and
 * clear-click listeners, then undoes all of this in unbind(). The constructor looks up each view
 * by id. The edit box and the clear icon are also kept in this class so that unbind can detach
 * their listeners.
 */
package com.pelrevel.nim.module.contact.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class AddFriendFragment_ViewBinding implements Unbinder {
  private AddFriendFragment target;

  private View etContentView;
  private TextWatcher etContentWatcher;
  private View clearView;

  @UiThread
  public AddFriendFragment_ViewBinding(AddFriendFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, so
    // a layout without one of these views fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onPhoneChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The view is stored with its watcher so that unbind removes exactly this watcher from the
    // same view.
    etContentView = view;
    etContentWatcher = new EtContentWatcher(this,target);
    ((TextView) view).addTextChangedListener(etContentWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new ClearClickListener2(this,target));
    target.tv_search_content = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tv_search_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendFragment target = this.target;
    // A second unbind throws instead of clearing twice. target is nulled just after this check,
    // which is what makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtContent = null;
    target.mIvClear = null;
    target.tv_search_content = null;

    ((TextView) etContentView).removeTextChangedListener(etContentWatcher);
    etContentWatcher = null;
    etContentView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}

/*
 * Binds LoginQuestionFragment's views from source and releases them again. The constructor looks
 * up each required view, casts it to its field's type, and sends clicks on btn_submit to
 * onViewClicked. unbind clears the fields and that listener, and a second unbind throws.
 */
package com.pelrevel.nim.module.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class LoginQuestionFragment_ViewBinding implements Unbinder {
  private LoginQuestionFragment target;

  /**
   * Kept so unbind can clear the click listener. btn_submit is the only view here that gets one.
   */
  private View view2131296405;

  @UiThread
  public LoginQuestionFragment_ViewBinding(final LoginQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    // btn_submit is both a field and a click source. Its clicks go to onViewClicked, which acts
    // only on that id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list_pic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'list_pic'", RecyclerView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginQuestionFragment target = this.target;
    // target being null means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.et_content = null;
    target.et_account = null;
    target.et_contact = null;
    target.btn_submit = null;
    target.list_pic = null;
    target.tv_tip = null;
    target.tv_num = null;

    // Clearing the listener drops the anonymous listener, and with it the view's reference to the
    // fragment.
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
  }
}

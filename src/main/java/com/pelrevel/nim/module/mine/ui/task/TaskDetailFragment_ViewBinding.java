/*
 * Connects a TaskDetailFragment to its inflated layout. The constructor looks up each required
 * view by id in source and stores it in the matching fragment field. btn_up is cast explicitly and
 * given a PublishClickListener built from this binder and the fragment. unbind() sets every field
 * back to null and removes that listener. It may run only once per binding.
 */
package com.pelrevel.nim.module.mine.ui.task;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.library.widget.MyWebView;
import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

/**
 * Binds the fragment's view fields and the submit button's click listener. unbind() clears them again.
 */
public class TaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null value marks a binding that has already
   * been cleared.
   */
  private TaskDetailFragment target;

  private View btnUpView;

  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, so a layout mismatch fails at bind time rather than later.
    target.topBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.mListPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'mListPic'", RecyclerView.class);
    target.iv_img = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundedImageView.class);
    target.tv_name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_introduce = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_money = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.btn_task = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_task, "field 'btn_task'", TextView.class);
    target.et_content = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // btn_up is both a bound field and a click target. The view is kept in btnUpView so unbind() can
    // detach its listener.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'onViewClicked'");
    target.btn_up = butterknife.internal.Utils.castView(view, R.id.btn_up, "field 'btn_up'", TextView.class);
    btnUpView = view;
    // The listener holds both this binder and the fragment, and stays attached until unbind()
    // clears it.
    view.setOnClickListener(new PublishClickListener(this, target));
    target.mTvTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    final TaskDetailFragment target = this.target;
    // A second unbind() fails instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any further unbind() call hits the check above.
    this.target = null;

    target.topBar = null;
    target.mListPic = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_introduce = null;
    target.tv_money = null;
    target.webView = null;
    target.btn_task = null;
    target.et_content = null;
    target.btn_up = null;
    target.mTvTip = null;

    // Detaching the listener stops it from keeping the fragment reachable through the button after
    // unbind.
    btnUpView.setOnClickListener(null);
    btnUpView = null;
  }
}

/*
 * Binds the release fragment's top bar, text box, picture grid, both visibility switches and the
 * square row by id, and clears them again on unbind. No listeners are set here; the fragment wires
 * its own in initData. unbind may run only once.
 */
package com.pelrevel.nim.module.find.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.library.widget.UISwitchButton;
import com.pelrevel.nim.jdwl2.R;

public class ArticleReleaseFragment_ViewBinding implements Unbinder {
  private ArticleReleaseFragment target;

  @UiThread
  public ArticleReleaseFragment_ViewBinding(ArticleReleaseFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the view is missing or of another
    // type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top, "field 'topBar'", TopBar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.mListPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'mListPic'", RecyclerView.class);
    target.switch_square = Utils.findRequiredViewAsType(source, R.id.switch_square, "field 'switch_square'", UISwitchButton.class);
    target.switch_friend = Utils.findRequiredViewAsType(source, R.id.switch_friend, "field 'switch_friend'", UISwitchButton.class);
    target.layout_square = Utils.findRequiredViewAsType(source, R.id.layout_square, "field 'layout_square'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleReleaseFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.et_content = null;
    target.mListPic = null;
    target.switch_square = null;
    target.switch_friend = null;
    target.layout_square = null;
  }
}

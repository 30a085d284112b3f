/*
 * Binds the top bar and the two text fields of `ChatTopScreenFragment` by id. Each view must exist
 * and have the declared type. `unbind` clears all three fields and may run only once.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class ChatTopScreenFragment_ViewBinding implements Unbinder {
  private ChatTopScreenFragment target;

  @UiThread
  public ChatTopScreenFragment_ViewBinding(ChatTopScreenFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_top_content, "field 'etContent'", EditText.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_top_url, "field 'etUrl'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatTopScreenFragment target = this.target;
    // The first call nulls `target`, so calling `unbind` twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.etContent = null;
    target.etUrl = null;
  }
}

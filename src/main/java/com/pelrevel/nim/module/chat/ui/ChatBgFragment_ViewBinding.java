/*
 * Looks up the top bar and three clickable layouts in the inflated view, then stores the top bar
 * on the fragment and attaches a click listener to each layout. `unbind` reverses this and may run
 * only once per binding.
 */
package com.pelrevel.nim.module.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class ChatBgFragment_ViewBinding implements Unbinder {
  private ChatBgFragment target;

  /**
   * The fragment has no field for the clickable layouts, so this binding keeps them for `unbind`,
   * which must detach their listeners.
   */
  private View viewLayoutDefault;

  private View viewLayoutPhoto;

  private View viewLayoutCamera;

  @UiThread
  public ChatBgFragment_ViewBinding(final ChatBgFragment target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    // The description string is used only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.layout_default, "method 'onViewClicked'");
    viewLayoutDefault = view;
    view.setOnClickListener(new DefaultLayoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_photo, "method 'onViewClicked'");
    viewLayoutPhoto = view;
    view.setOnClickListener(new PhotoLayoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_camera, "method 'onViewClicked'");
    viewLayoutCamera = view;
    view.setOnClickListener(new CameraLayoutClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBgFragment target = this.target;
    // The first call nulls `target`, so a second `unbind` fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    // Each listener was built with this binding and the fragment, so clearing it stops the views
    // from holding on to both.
    viewLayoutDefault.setOnClickListener(null);
    viewLayoutDefault = null;
    viewLayoutPhoto.setOnClickListener(null);
    viewLayoutPhoto = null;
    viewLayoutCamera.setOnClickListener(null);
    viewLayoutCamera = null;
  }
}

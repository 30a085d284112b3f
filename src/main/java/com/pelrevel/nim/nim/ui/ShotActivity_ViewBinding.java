/*
 * Binds ShotActivity's JCameraView field, using the window's decor view as the search root when no
 * view is given; unbind clears the field and may run only once.
 */
package com.pelrevel.nim.nim.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.netease.nim.uikit.shot.JCameraView;
import com.pelrevel.nim.jdwl2.R;

public class ShotActivity_ViewBinding implements Unbinder {
  private ShotActivity target;

  @UiThread
  public ShotActivity_ViewBinding(ShotActivity target) {
    // The decor view contains the whole content layout, so the camera view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ShotActivity target = this.target;
    // Throws on repeated unbind instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJCameraView = null;
  }

  @UiThread
  public ShotActivity_ViewBinding(ShotActivity target, View source) {
    this.target = target;

    target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'mJCameraView'", JCameraView.class);
  }
}

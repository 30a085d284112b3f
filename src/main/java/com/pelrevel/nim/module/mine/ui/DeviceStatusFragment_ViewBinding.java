/*
 * Butter Knife binding for `DeviceStatusFragment`: the constructor looks up the top bar, the name
 * label and the set button in `source`, writes them into the fragment's fields, and attaches a
 * click listener to the button. `unbind` reverses this, and may run only once.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class DeviceStatusFragment_ViewBinding implements Unbinder {
  private DeviceStatusFragment target;
  
  /**
   * Kept only so that `unbind` can detach the click listener after the fragment's own field has
   * been cleared.
   */
  private View tvSetView;
  

  @UiThread
  public DeviceStatusFragment_ViewBinding(DeviceStatusFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws when the id is missing from the layout or the view has
    // another type, so layout changes must keep these ids and classes.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_set, "field 'tv_set' and method 'onViewClicked'");
    target.tv_set = Utils.castView(view, R.id.tv_set, "field 'tv_set'", TextView.class);
    tvSetView = view;
    // The listener receives both this binding and the fragment.
    view.setOnClickListener(new PublishClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceStatusFragment target = this.target;
    // A second call finds `target` already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tv_device_name = null;
    target.tv_set = null;

    tvSetView.setOnClickListener(null);
    tvSetView = null;
  }
}

/*
 * Butter Knife binding for `FavoriteDetailFragment`: it copies four views from `source` into the
 * fragment's fields. Because no listeners are attached, `unbind` only clears those fields and
 * rejects a second call.
 */
package com.pelrevel.nim.module.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrevel.library.widget.TopBar;
import com.pelrevel.nim.jdwl2.R;

public class FavoriteDetailFragment_ViewBinding implements Unbinder {
  private FavoriteDetailFragment target;
  

  @UiThread
  public FavoriteDetailFragment_ViewBinding(FavoriteDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has another class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", TopBar.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteDetailFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvFrom = null;
    target.mIvPic = null;
    target.mTvContent = null;
  }
}
